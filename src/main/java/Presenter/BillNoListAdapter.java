/*
 * Drives an autocomplete field over GetBillNoList entries, offering those whose bill number starts
 * with the typed text, ignoring case. The filter reads only tempStoreDesc, a copy made in the
 * constructor, while publishResults clears and refills the adapter's own list, which is the object
 * passed in and also held as description.
 */
package Presenter;

import Model.GetBillNoList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

import mellero.monish.materialinspection.R;

public class BillNoListAdapter extends ArrayAdapter<GetBillNoList> {
    ArrayList<GetBillNoList> description;
    ArrayList<GetBillNoList> suggestions;
    ArrayList<GetBillNoList> tempStoreDesc;

    public BillNoListAdapter(Context context, ArrayList<GetBillNoList> Desc) {
        super(context, android.R.layout.simple_list_item_1, Desc);
        this.description = Desc;
        // Because this copy is separate, clearing the adapter later does not shrink the pool the
        // filter searches.
        tempStoreDesc = new ArrayList<GetBillNoList>(Desc);
        suggestions = new ArrayList<GetBillNoList>(Desc);

    }

    public View getView(int position, View convertView, ViewGroup parent) {

        GetBillNoList bill = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.my_auto_row, parent, false);
        }
        TextView lblCustomer = (TextView) convertView.findViewById(R.id.tvCustomer);

        if (lblCustomer != null) {
            // The bill number is set as is, with no string conversion.
            lblCustomer.setText(bill.getBillNo());
        }

        return convertView;

    }

    @Override
    public Filter getFilter() {

        return myFilter;
    }

    Filter myFilter = new Filter() {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The bill number becomes the field's text when a suggestion is picked.
            return ((GetBillNoList) resultValue).getBillNo();
        }

        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                suggestions = new ArrayList<>();
                for (GetBillNoList info : tempStoreDesc) {
                    // A bill number of "B-2041" matches typed "b-20" but not "2041"; a null bill
                    // number would throw here.
                    if (info.getBillNo().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(info);
                    }
                }

                Filter.FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new Filter.FilterResults();
            }
        }


        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            ArrayList<GetBillNoList> filterList = (ArrayList<GetBillNoList>) results.values;
            // No matches, or a null constraint, leave the previously shown rows untouched.
            if (results != null && results.count > 0) {
                // clear and add act on the constructor's list, so the caller's list ends up
                // holding only the matches.
                clear();
                for (GetBillNoList info : filterList) {
                    add(info);
                    notifyDataSetChanged();

                }
            }
        }
    };
}
