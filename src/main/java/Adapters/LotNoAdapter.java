/*
 * Backs a suggestion list of GetGRNDetails entries, each shown and matched by its lot number. The
 * constructor keeps a copy of the starting entries. Each filter pass keeps the entries whose lot
 * number starts with the typed text, ignoring case, and then swaps them in as the adapter's items.
 * When an entry is picked, its lot number is put back into the text field.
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

public class LotNoAdapter extends ArrayAdapter<GetGRNDetails> {
    /**
     * tempStoreDesc is the fixed copy that every filter pass searches. suggestions is a new
     * result list on each pass.
     */
    ArrayList<GetGRNDetails> description, tempStoreDesc, suggestions;

    /**
     * The adapter shows the passed list itself, while tempStoreDesc is a separate copy, so later
     * filtering still sees entries that an earlier pass cleared from the items.
     */
    public LotNoAdapter(Context context, ArrayList<GetGRNDetails> description) {
        super(context, android.R.layout.simple_list_item_1,description);
        this.description = description;
        tempStoreDesc = new ArrayList<GetGRNDetails>(description);
        suggestions = new ArrayList<GetGRNDetails>(description);
    }

    /**
     * Inflates my_auto_row only when no row is offered for reuse, and writes the lot number into
     * tvCustomer when the layout has that view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GetGRNDetails lot = getItem(position);
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.my_auto_row, parent, false);

        TextView tvGetGRNList = (TextView) convertView.findViewById(R.id.tvCustomer);

        if (tvGetGRNList != null)
            tvGetGRNList.setText(lot.getLotNo());
        return convertView;
    }

    public Filter getFilter() {
        return myFilter;
    }

    /**
     * getFilter hands out this single instance, which is built together with the adapter.
     */
    Filter myFilter = new Filter() {
        public CharSequence convertResultToString(Object resultValue) {
            return ((GetGRNDetails) resultValue).getLotNo();
        }

        // Called off the UI thread. For example, with lots "L-10", "l-22" and "ZL-1", typing "l-"
        // keeps the first two. A null constraint yields an empty result with count 0.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if(constraint != null) {
                suggestions = new ArrayList<>();
                for (GetGRNDetails lot : tempStoreDesc) {
                    if(lot.getLotNo().toLowerCase().startsWith(constraint.toString().toLowerCase())){
                        suggestions.add(lot);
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

        // Clears and refills the items only when at least one lot matched; with zero matches, the
        // rows from the previous pass stay visible.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<GetGRNDetails> filterList = (ArrayList<GetGRNDetails>) results.values;
            if(results != null && results.count > 0) {
                clear();
                for (GetGRNDetails lot : filterList) {
                    add(lot);
                    notifyDataSetChanged();
                }
            }
        }
    };
}
