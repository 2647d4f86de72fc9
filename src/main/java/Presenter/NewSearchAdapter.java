/*
 * Shows a list of challan records in a RecyclerView, each row with a checkbox that marks its
 * record and a view button that hands that record to a callback, and lets the list be narrowed by
 * challan number. stList keeps the list given to the constructor and mFilteredList is the list
 * rows are bound from, and both start as the same object. The filter builds its match list on a
 * background thread, and publishResults swaps it into mFilteredList. Binding, item count and both
 * getters therefore follow the latest filter. Checkbox state is stored on the records through
 * setSelected, not in the adapter.
 */
package Presenter;

import Model.GetChallanNoList;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.materialinspection.R;

public class NewSearchAdapter extends RecyclerView.Adapter<NewSearchAdapter.ViewHolder> implements Filterable {


    /**
     * Loaded in onCreateViewHolder and read in onBindViewHolder; a holder is always created before
     * it is bound, so both are set before any row binds.
     */
    Typeface Font, FontBold;
    /**
     * The unfiltered list that every filter run searches.
     */
    private ArrayList<GetChallanNoList> stList;
    /**
     * The list rows are drawn from. It starts as the same object as stList and is replaced by
     * publishResults, and an empty search puts stList itself back here.
     */
    private ArrayList<GetChallanNoList> mFilteredList;

    /**
     * Implemented by the caller to react to the view button of a row.
     */
    public interface OnItemClickedListner {
        void DetailedViewClicked(GetChallanNoList billNoPo);
    }

    OnItemClickedListner onItemClickedListner;

    /**
     * Both fields hold the caller's list by reference, so until a filter runs, changes to that
     * list appear on the next bind.
     */
    public NewSearchAdapter(ArrayList<GetChallanNoList> getChallanNoListArrayList, OnItemClickedListner callback) {

        this.stList = getChallanNoListArrayList;
        this.onItemClickedListner = callback;
        this.mFilteredList = getChallanNoListArrayList;
    }

    @Override
    public NewSearchAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Fonts are read from assets each time a holder is made, and the pair loaded last is the
        // one every later bind applies.
        Font = Typeface.createFromAsset(parent.getContext().getAssets(), "Muli-Regular.ttf");
        FontBold = Typeface.createFromAsset(parent.getContext().getAssets(), "Muli-Bold.ttf");
        // Inflated with a null parent, so the row is not attached here; the RecyclerView attaches
        // it when laying out.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_row_layout, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final NewSearchAdapter.ViewHolder holder, final int pos) {


        final GetChallanNoList rowChallan = mFilteredList.get(pos);
        // The checkbox is set from the record on every bind, so a recycled holder does not keep
        // the previous row's tick.
        holder.chkSelected.setChecked(mFilteredList.get(pos).isSelected());
        // The record is kept as the tag so the click listener reads the record this checkbox was
        // last bound to.
        holder.chkSelected.setTag(mFilteredList.get(pos));

        holder.chkSelected.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                GetChallanNoList challan = (GetChallanNoList) cb.getTag();
                // The tick is stored on the record itself, which is where callers of
                // getGetChallanNoList read selections from.
                challan.setSelected(cb.isChecked());
                mFilteredList.get(pos).setSelected(cb.isChecked());
            }

        });
        holder.btn_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // rowChallan is fixed at bind time, so the callback receives the item this row was
                // showing.
                onItemClickedListner.DetailedViewClicked(rowChallan);

            }

        });

        holder.txt_header_ChallanNo.setTypeface(FontBold);
        holder.txt_ChallanType.setTypeface(FontBold);
        holder.tvPartyNo.setTypeface(Font);
        holder.txt_header_TrnModeDesc.setTypeface(Font);
        holder.tvVechalNo.setTypeface(Font);
        holder.txt_header_SubDoc.setTypeface(Font);

        holder.txt_lbl_TrnModeDesc.setTypeface(Font);
        holder.txt_lbl_PartyName.setTypeface(Font);
        holder.txt_lbl_VehicleNo.setTypeface(Font);
        holder.txt_lbl_SubDoc.setTypeface(Font);
        holder.btn_view.setTypeface(FontBold);

        // For a challan number 1234 the header reads "Invoice/Challan No  1234".
        holder.txt_header_ChallanNo.setText("Invoice/Challan No  " + mFilteredList.get(pos).getChallanNo());
        holder.tvPartyNo.setText(mFilteredList.get(pos).getPartyName());

        // For sub-document type A and document type B this line reads "A ( B )".
        holder.txt_header_SubDoc.setText(mFilteredList.get(pos).getSubDocType() + " " + "( " + mFilteredList.get(pos).getDocType() + " )");
        holder.txt_ChallanType.setText(mFilteredList.get(pos).getDocType());


        // Hide the vehicle number row for transport modes that have no vehicle
        String trnModeDesc = mFilteredList.get(pos).getTrnModeDesc();
        // Modes are matched ignoring case. Any mode not listed, including TEJAS TRANSPORT, writes
        // the vehicle number into tvVechalNo. A recycled row may come in with the row hidden.
        holder.lyt_vehicleno.setVisibility(View.VISIBLE);
        // A null mode skips every branch, so the vehicle row stays visible.
        if (trnModeDesc != null) {

            if (trnModeDesc.equalsIgnoreCase("BY HAND")) {
                holder.lyt_vehicleno.setVisibility(View.GONE);
            } else if (trnModeDesc.equalsIgnoreCase("BY POST")) {
                holder.lyt_vehicleno.setVisibility(View.GONE);
            } else if (trnModeDesc.equalsIgnoreCase("TEJAS COURIERS")) {
                holder.lyt_vehicleno.setVisibility(View.GONE);
            } else if (trnModeDesc.equalsIgnoreCase("TEJAS TRANSPORT")) {
                holder.tvVechalNo.setText(mFilteredList.get(pos).getVehicleNo());
            } else {
                holder.tvVechalNo.setText(mFilteredList.get(pos).getVehicleNo());
            }
        }

        String lStrTRnModeDesc;
        lStrTRnModeDesc = mFilteredList.get(pos).getTrnModeDesc();
        // A null or empty transport mode hides the whole mode row. Any other value shows and fills
        // it, which also undoes a GONE left on a recycled row.
        if (lStrTRnModeDesc == null) {

            holder.lyt_trnsmode.setVisibility(View.GONE);
        } else if (lStrTRnModeDesc.equalsIgnoreCase("")) {
            holder.lyt_trnsmode.setVisibility(View.GONE);
        } else {
            holder.lyt_trnsmode.setVisibility(View.VISIBLE);
            holder.txt_header_TrnModeDesc.setText(mFilteredList.get(pos).getTrnModeDesc());
        }

    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so after a filter only matching rows are laid out.
        return mFilteredList.size();
    }


    @Override
    public Filter getFilter() {
        // A new Filter is built on every call, so each caller gets its own instance.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                String charString = constraint.toString();
                // The shown list is left alone here, on the filter thread; publishResults swaps it.
                ArrayList<GetChallanNoList> filteredList = new ArrayList<>();

                // An empty query hands back the full list object itself rather than a copy, so
                // ticks set on its records stay.
                if (charString.isEmpty()) {

                    filteredList = stList;
                } else {

                    for (GetChallanNoList challan : stList) {

                        // A substring match on the challan number, ignoring case.
                        if (challan.getChallanNo().toLowerCase().contains(charString.toLowerCase())) {

                            filteredList.add(challan);
                        }
                    }
                }

                // Only values is filled; publishResults reads nothing else.
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread; notifyDataSetChanged rebinds every visible row against
                // the new list.
                mFilteredList = (ArrayList<GetChallanNoList>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up each row's views once, so binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvPartyNo, tvVechalNo, txt_header_TrnModeDesc, txt_header_PartyName, txt_ChallanType,
                txt_header_SubDoc, txt_header_ChallanNo, txt_lbl_TrnModeDesc, txt_lbl_PartyName,
                txt_lbl_VehicleNo, txt_lbl_SubDoc;
        public LinearLayout lyt_vehicleno, lyt_trnsmode;
        public CheckBox chkSelected;

        public Button btn_view;
        public GetChallanNoList singleGetChallanNoList;

        public ViewHolder(final View itemView) {
            super(itemView);

            // tvVechalNo is the view with id txt_header_VehicleNo.
            tvVechalNo = (TextView) itemView.findViewById(R.id.txt_header_VehicleNo);
            // tvPartyNo and txt_header_PartyName are found by the same id, so both name one view.
            tvPartyNo = (TextView) itemView.findViewById(R.id.txt_header_PartyName);
            txt_header_TrnModeDesc = (TextView) itemView.findViewById(R.id.txt_header_TrnModeDesc);
            txt_header_PartyName = (TextView) itemView.findViewById(R.id.txt_header_PartyName);
            txt_ChallanType = (TextView) itemView.findViewById(R.id.txt_ChallanType);
            txt_header_SubDoc = (TextView) itemView.findViewById(R.id.txt_header_SubDoc);
            txt_header_ChallanNo = (TextView) itemView.findViewById(R.id.txt_header_ChallanNo);
            txt_lbl_TrnModeDesc = (TextView) itemView.findViewById(R.id.txt_lbl_TrnModeDesc);
            txt_lbl_PartyName = (TextView) itemView.findViewById(R.id.txt_lbl_PartyName);

            txt_lbl_VehicleNo = (TextView) itemView.findViewById(R.id.txt_lbl_VehicleNo);
            txt_lbl_SubDoc = (TextView) itemView.findViewById(R.id.txt_lbl_SubDoc);

            lyt_vehicleno = (LinearLayout) itemView.findViewById(R.id.lyt_vehicleno);
            lyt_trnsmode = (LinearLayout) itemView.findViewById(R.id.lyt_trnsmode);

            btn_view = (Button) itemView.findViewById(R.id.btn_view);
            chkSelected = (CheckBox) itemView.findViewById(R.id.chkSelected);

        }
    }

    /**
     * Returns the live bound list, not a copy. After a filter it holds only the matching records,
     * and their isSelected values follow the checkboxes.
     */
    public List<GetChallanNoList> getGetChallanNoList() {
        return mFilteredList;
    }

    /**
     * Returns the same object as getGetChallanNoList.
     */
    public ArrayList<GetChallanNoList> getSearchResult() {
        return mFilteredList;
    }
}
