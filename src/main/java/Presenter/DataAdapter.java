/*
 * Feeds a RecyclerView with ViewRecords rows and lets them be searched. mArrayList keeps the full
 * list and mFilteredList the rows being shown; both start as the same list, and every binding and
 * count reads only mFilteredList. A search runs performFiltering on the Filter's worker thread to
 * build the matches, then publishResults swaps mFilteredList and redraws, and getSearchResult
 * hands out whatever is shown.
 */
package Presenter;

import Model.ViewRecords;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.StringTokenizer;

import mellero.monish.materialinspection.R;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> implements Filterable {
    Typeface Font, FontBold;
    private ArrayList<ViewRecords> mArrayList;
    private ArrayList<ViewRecords> mFilteredList;
    public DataAdapter(ArrayList<ViewRecords> l1) {
        mArrayList = l1;
        mFilteredList = l1;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The typefaces are stored in fields here and used in onBindViewHolder, which the
        // RecyclerView calls only for a holder already created, so they are set by then.
        Font = Typeface.createFromAsset(parent.getContext().getAssets(), "Muli-Regular.ttf");
        FontBold = Typeface.createFromAsset(parent.getContext().getAssets(), "Muli-Bold.ttf");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.records_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The challan number gets a fixed label prefix, while the serial number is turned into
        // text for the TrnModeDesc view and the date goes to the SubDoc view.
        holder.txt_header_Challan.setText("Invoice/Challan No :-"+mFilteredList.get(position).getChallanNo());
        holder.txt_header_VehicleNo.setText(mFilteredList.get(position).getVehicleNo());
        holder.txt_header_PartyName.setText(mFilteredList.get(position).getPartyName());
        holder.txt_header_TrnModeDesc.setText(""+mFilteredList.get(position).getSrNo());
        holder.txt_header_SubDoc.setText(mFilteredList.get(position).getDate());
        holder.txt_header_DriverName.setText(mFilteredList.get(position).getDriverName());
        holder.txt_header_SupervisorName.setText(mFilteredList.get(position).getSupervisorName());

        // Show only hours and minutes of the out time
        String outTime=mFilteredList.get(position).getOutTime();
        // Tokens split on colons: "18:05:42" yields "18" and "05", shown as "18:05"; a value with
        // no colon throws NoSuchElementException on the second nextToken.
        StringTokenizer st2 = new StringTokenizer(outTime,":");

        String hours = st2.nextToken();
        String minutes = st2.nextToken();

        holder.txt_header_OutTime.setText(hours +":"+ minutes);


        // Only the challan number is bold; every other label and value uses the regular typeface.
        holder.txt_header_Challan.setTypeface(FontBold);
        holder.txt_header_VehicleNo.setTypeface(Font);
        holder.txt_header_PartyName.setTypeface(Font);
        holder.txt_header_TrnModeDesc.setTypeface(Font);
        holder.txt_header_SubDoc.setTypeface(Font);
        holder.txt_lbl_VehicleNo.setTypeface(Font);
        holder.txt_lbl_TrnModeDesc.setTypeface(Font);
        holder.txt_lbl_PartyName.setTypeface(Font);
        holder.txt_lbl_SubDoc.setTypeface(Font);
        holder.txt_lbl_OutTime.setTypeface(Font);
        holder.txt_header_OutTime.setTypeface(Font);
        holder.txt_lbl_DriverName.setTypeface(Font);
        holder.txt_header_DriverName.setTypeface(Font);
        holder.txt_header_SupervisorName.setTypeface(Font);
        holder.txt_lbl_SupervisorName.setTypeface(Font);

    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }


    /**
     * Looks up all fifteen text views once per holder so binding only sets text and fonts.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txt_header_Challan, txt_header_VehicleNo, txt_header_PartyName, txt_header_TrnModeDesc, txt_header_SubDoc,
            txt_lbl_VehicleNo,txt_lbl_TrnModeDesc,txt_lbl_PartyName,txt_lbl_SubDoc,txt_lbl_OutTime,txt_header_OutTime,txt_lbl_DriverName,txt_header_DriverName,txt_header_SupervisorName,txt_lbl_SupervisorName;


    public ViewHolder(View itemView) {
            super(itemView);
            txt_header_Challan = (TextView) itemView.findViewById(R.id.txt_header_ChallanNo);
            txt_header_VehicleNo = (TextView) itemView.findViewById(R.id.txt_header_VehicleNo);
            txt_header_PartyName = (TextView) itemView.findViewById(R.id.txt_header_PartyName);
            txt_header_TrnModeDesc = (TextView) itemView.findViewById(R.id.txt_header_TrnModeDesc);
            txt_header_SubDoc = (TextView) itemView.findViewById(R.id.txt_header_SubDoc);
            txt_lbl_VehicleNo = (TextView) itemView.findViewById(R.id.txt_lbl_VehicleNo);
            txt_lbl_TrnModeDesc = (TextView) itemView.findViewById(R.id.txt_lbl_TrnModeDesc);
            txt_lbl_PartyName = (TextView) itemView.findViewById(R.id.txt_lbl_PartyName);
            txt_lbl_SubDoc = (TextView) itemView.findViewById(R.id.txt_lbl_SubDoc);
            txt_lbl_OutTime = (TextView) itemView.findViewById(R.id.txt_lbl_OutTime);
            txt_header_OutTime = (TextView) itemView.findViewById(R.id.txt_header_OutTime);
            txt_lbl_DriverName = (TextView) itemView.findViewById(R.id.txt_lbl_DriverName);
            txt_header_DriverName = (TextView) itemView.findViewById(R.id.txt_header_DriverName);
            txt_header_SupervisorName = (TextView) itemView.findViewById(R.id.txt_header_SupervisorName);
            txt_lbl_SupervisorName = (TextView) itemView.findViewById(R.id.txt_lbl_SupervisorName);

        }
    }


    @Override
    public Filter getFilter() {
        // A new filter is returned on each call; all of them read and write the same two list
        // fields.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // The query is lowercased once so every field comparison below is
                // case-insensitive; a null query would throw here.
                String charString = charSequence.toString().toLowerCase();
                // The shown list is left alone here, on the filter thread; publishResults swaps it.
                ArrayList<ViewRecords> filteredList = new ArrayList<>();

                if (charString.isEmpty()) {

                    // An empty query restores the full list itself, not a copy.
                    filteredList = mArrayList;
                } else {

                    for (ViewRecords record : mArrayList) {

                        // Matching is a substring test on challan, vehicle, party, date and
                        // supervisor, not driver name: "mh12" finds vehicle "MH12AB1234". A null
                        // in any of these fields reached before a match throws.
                        if (record.getChallanNo().toLowerCase().contains(charString) ||  record.getVehicleNo().toLowerCase().contains(charString) ||  record.getPartyName().toLowerCase().contains(charString) ||  record.getDate().toLowerCase().contains(charString) ||  record.getSupervisorName().toLowerCase().contains(charString)) {

                            filteredList.add(record);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                // Only values is filled; count stays 0, and publishResults does not read it.
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread, so swapping the shown list and notifying together keep
                // row count and contents in step.
                mFilteredList = (ArrayList<ViewRecords>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }



    /**
     * Returns the shown list itself, so positions from the RecyclerView index into it directly,
     * and it changes after the next search.
     */
    public ArrayList<ViewRecords> getSearchResult() {
        return mFilteredList;

    }
}
