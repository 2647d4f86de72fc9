package Presenter;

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

/**
 * Auto-complete adapter for supplier names. It suggests entries whose name starts with the typed
 * text.
 */
public class SupplierAdapter extends ArrayAdapter<GetSupplierList> {

    ArrayList<GetSupplierList> description, tempStoreDesc, suggestions;

    public SupplierAdapter(Context context, ArrayList<GetSupplierList> description) {
        super(context, android.R.layout.simple_list_item_1, description);
        this.description = description;
        // The adapter's clear() empties the list it was built on. This separate copy keeps every
        // supplier for later filter runs.
        tempStoreDesc = new ArrayList<GetSupplierList>(description); // Store the original data passed in the constructor
        suggestions = new ArrayList<GetSupplierList>(description); // This is the one we'll modify in our performFiltering method
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GetSupplierList supplier = getItem(position);

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.my_auto_row, parent, false);
        }

        TextView name = (TextView) convertView.findViewById(R.id.tvCustomer);
        if (name != null) {
            name.setText(supplier.getSupplierName());
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return myFilter;
    }

    /**
     * Picking a suggestion writes the supplier name into the text field.
     */
    Filter myFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((GetSupplierList) resultValue).getSupplierName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint returns empty results with count 0, so publishResults leaves the
            // current list as it is.
            if (constraint != null) {
                // Rebuild the suggestions shown in the autocomplete text view
                suggestions = new ArrayList<>();

                for (GetSupplierList supplier : tempStoreDesc) {
                    // Keep supplier names that start with the typed text
                    if (supplier.getSupplierName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(supplier);
                    }
                }

                FilterResults filterResults = new FilterResults();
                // suggestions is a new list on every run, so the results of an earlier run that
                // the UI thread is still publishing never change.
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clear and add the results to your autocomplete text view
            ArrayList<GetSupplierList> filterList = (ArrayList<GetSupplierList>) results.values;
            // The shown list is replaced only when at least one supplier matches. With no match,
            // the previous suggestions stay.
            if (results != null && results.count > 0) {
                clear();

                for (GetSupplierList c : filterList) {
                    add(c);
                    notifyDataSetChanged();
                }
            }
        }
    };
    
}
