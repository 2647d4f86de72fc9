/*
 * Backs a suggestion list of GetGRNDetails entries that shows the part number in each row. The
 * typed text is matched, ignoring case, against the start of the part number, the ERP code or the
 * part description. The constructor keeps a copy of the starting entries for every filter pass to
 * scan. The matches then replace the adapter's items on the UI thread.
 */
package Adapters;

import Presenter.GetGRNDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

import mellero.monish.materialinspection.R;

public class PartNoAdapter extends ArrayAdapter<GetGRNDetails> {
    /**
     * description is the list handed to the adapter. tempStoreDesc is the fixed copy searched on
     * each filter pass. suggestions is rebuilt on every pass.
     */
    ArrayList<GetGRNDetails> description, tempStoreDesc, suggestions;

    /**
     * Copying the list here keeps tempStoreDesc whole while clear() and add() change what the
     * adapter shows.
     */
    public PartNoAdapter(Context context, ArrayList<GetGRNDetails> description) {
        super(context, android.R.layout.simple_list_item_1,description);
        this.description = description;
        tempStoreDesc = new ArrayList<GetGRNDetails>(description);
        suggestions = new ArrayList<GetGRNDetails>(description);
    }

    /**
     * Reuses convertView when given, else inflates my_auto_row, and puts only the part number into
     * tvCustomer when that view exists.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GetGRNDetails part = getItem(position);
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.my_auto_row, parent, false);

        TextView tvGetGRNList = (TextView) convertView.findViewById(R.id.tvCustomer);

        if (tvGetGRNList != null)
            tvGetGRNList.setText(part.getPartNo());
        return convertView;
    }

    public Filter getFilter() {
        return myFilter;
    }

    Filter myFilter = new Filter() {
        public CharSequence convertResultToString(Object resultValue) {
            return ((GetGRNDetails) resultValue).getLotNo();
        }

        // Runs on a worker thread. For example, typing "bo" keeps an entry with part number
        // "P-100", ERP code "E77" and description "Bolt M8", because "bolt m8" starts with "bo". A
        // null constraint returns an empty result.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if(constraint != null) {
                suggestions = new ArrayList<>();
                for (GetGRNDetails partNo : tempStoreDesc) {
                    // The three tests short-circuit: the part number is always read, the ERP code
                    // only when the part number misses, and the description only when both miss.
                    // Each field that is read must be non-null for toLowerCase.
                    if(partNo.getPartNo().toLowerCase().startsWith(constraint.toString().toLowerCase())
                            || partNo.getERPCode().toLowerCase().startsWith(constraint.toString().toLowerCase())
                            || partNo.getPartDesc().toLowerCase().startsWith(constraint.toString().toLowerCase())
                            ){
                        suggestions.add(partNo);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = suggestions;
                results.count = suggestions.size();
                return results;
            } else {
                return new FilterResults();
            }
        }

        // Replaces the items only when the pass found a match; otherwise the list shown before is
        // left unchanged.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<GetGRNDetails> filterList = (ArrayList<GetGRNDetails>) results.values;
            if(results != null && results.count > 0) {
                clear();
                for (GetGRNDetails partNo : filterList) {
                    add(partNo);
                    notifyDataSetChanged();
                }
            }
        }
    };
}
