package Presenter;

import Model.GetPartNoList;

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
 * Auto-complete adapter for part numbers. It suggests entries whose part number starts with the
 * typed text.
 */
public class PartNoListAdapter extends ArrayAdapter<GetPartNoList> {

    ArrayList<GetPartNoList> description, tempStoreDesc, suggestions;

    public PartNoListAdapter(Context context, ArrayList<GetPartNoList> description) {
        super(context, android.R.layout.simple_list_item_1, description);
        this.description = description;
        // The adapter's clear() empties the list it was built on. This separate copy keeps every
        // part for later filter runs.
        tempStoreDesc = new ArrayList<GetPartNoList>(description); // Store the original data passed in the constructor
        suggestions = new ArrayList<GetPartNoList>(description); // This is the one we'll modify in our performFiltering method
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GetPartNoList part = getItem(position);

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.my_auto_row, parent, false);
        }

        TextView name = (TextView) convertView.findViewById(R.id.tvCustomer);
        if (name != null) {
            name.setText(part.getPartNo());
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return myFilter;
    }

    /**
     * Picking a suggestion writes its part number into the text field.
     */
    Filter myFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((GetPartNoList) resultValue).getPartNo();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint returns empty results with count 0, so publishResults leaves the
            // current list as it is.
            if (constraint != null) {
                // Rebuild the suggestions shown in the autocomplete text view
                suggestions = new ArrayList<>();

                for (GetPartNoList partNoList : tempStoreDesc) {
                    // Keep part numbers that start with the typed text
                    if (partNoList.getPartNo().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(partNoList);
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
            ArrayList<GetPartNoList> filterList = (ArrayList<GetPartNoList>) results.values;
            // The shown list is replaced only when at least one part matches. With no match, the
            // previous suggestions stay.
            if (results != null && results.count > 0) {
                clear();

                for (GetPartNoList c : filterList) {
                    add(c);
                    notifyDataSetChanged();
                }
            }
        }
    };
    
}
