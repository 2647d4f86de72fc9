/*
 * Backs a suggestion list of GetSupplierList entries, each shown and matched by its invoice
 * number. The constructor keeps a copy of the starting entries. Each filter pass scans that copy
 * for entries whose invoice number starts with the typed text, ignoring case, and then replaces
 * the adapter's items with the matches. When an entry is picked, its invoice number is what goes
 * back into the text field.
 */
package Adapters;

import Model.GetSupplierList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

import mellero.monish.materialinspection.R;

public class GRNAdapter extends ArrayAdapter<GetSupplierList> {
    /**
     * tempStoreDesc is the fixed copy that every filter pass searches. suggestions is a new
     * result list on each pass.
     */
    ArrayList<GetSupplierList> description, tempStoreDesc, suggestions;

    /**
     * The given list becomes the adapter's items, while tempStoreDesc and suggestions are new
     * lists. The filter's source therefore keeps every starting entry after clear() and add()
     * rewrite the items.
     */
    public GRNAdapter(Context context, ArrayList<GetSupplierList> description) {
        super(context, android.R.layout.simple_list_item_1,description);
        this.description = description;
        tempStoreDesc = new ArrayList<GetSupplierList>(description);
        suggestions = new ArrayList<GetSupplierList>(description);
    }

    /**
     * Reuses convertView when one is passed and inflates my_auto_row otherwise. A row without a
     * tvCustomer view comes back with no text set.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GetSupplierList grnNo = getItem(position);
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.my_auto_row, parent, false);

        TextView tvGetCustomer = (TextView) convertView.findViewById(R.id.tvCustomer);

        if (tvGetCustomer != null)
            tvGetCustomer.setText(grnNo.getInvNo());
        return convertView;
    }

    public Filter getFilter() {
        return myFilter;
    }

    /**
     * This one Filter is created with the adapter and is returned by each getFilter call.
     */
    Filter myFilter = new Filter() {
        public CharSequence convertResultToString(Object resultValue) {
            return ((GetSupplierList) resultValue).getInvNo();
        }

        // Android's Filter runs this off the UI thread. For example, typing "gr" keeps "GRN01" and
        // "gr-5" but drops "AGR2". A null constraint returns an empty result with count 0.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if(constraint != null) {
                suggestions = new ArrayList<>();
                for (GetSupplierList grn : tempStoreDesc) {
                    if(grn.getInvNo().toLowerCase().startsWith(constraint.toString().toLowerCase())){
                        suggestions.add(grn);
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

        // Runs on the UI thread. Items are replaced only when count is above zero, so a pass with
        // no match leaves the earlier rows showing.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<GetSupplierList> filterList = (ArrayList<GetSupplierList>) results.values;
            if(results != null && results.count > 0) {
                clear();
                for (GetSupplierList grn : filterList) {
                    add(grn);
                    notifyDataSetChanged();
                }
            }
        }
    };
}
