/*
 * Drives an autocomplete field over GetASNNoList entries, matching typed text against the start of
 * each ASN number. tempStoreDesc is a copy taken at construction and is the only source the filter
 * reads, while publishResults rewrites the adapter's own list, which is the same list object as
 * description and the caller's list.
 */
package Presenter;

import Model.GetASNNoList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

import mellero.monish.materialinspection.R;

public class ASNNoListAdapter extends ArrayAdapter<GetASNNoList> {
    ArrayList<GetASNNoList> description;
    ArrayList<GetASNNoList> suggestions;
    ArrayList<GetASNNoList> tempStoreDesc;

    public ASNNoListAdapter(Context context, ArrayList<GetASNNoList> Desc) {
        super(context, android.R.layout.simple_list_item_1, Desc);
        this.description = Desc;
        tempStoreDesc = new ArrayList<>(Desc);
        suggestions = new ArrayList<>(Desc);

    }

    public View getView(int position, View convertView, ViewGroup parent) {

        GetASNNoList asn = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.my_auto_row, parent, false);
        }
        TextView lblCustomer = (TextView) convertView.findViewById(R.id.tvCustomer);

        if (lblCustomer != null) {
            // Prepending an empty string turns whatever type getASNNo returns into text, the same
            // conversion the filter and convertResultToString use.
            lblCustomer.setText("" + asn.getASNNo());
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
            // This text is what the field shows once a suggestion is picked.
            return "" + ((GetASNNoList) resultValue).getASNNo();
        }

        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            // A null constraint gives empty results with count 0, so publishResults leaves the
            // list unchanged.
            if (constraint != null) {
                suggestions = new ArrayList<>();
                for (GetASNNoList info : tempStoreDesc) {
                    // Case is ignored and only prefixes match: typing "as1" keeps "AS100" but
                    // drops "XAS1".
                    if (("" + info.getASNNo()).toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(info);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<GetASNNoList> filterList = (ArrayList<GetASNNoList>) results.values;
            // When nothing matches, the previous rows stay in place rather than the list emptying.
            if (results != null && results.count > 0) {
                clear();
                for (GetASNNoList info : filterList) {
                    add(info);
                    notifyDataSetChanged();

                }
            }
        }
    };
}
