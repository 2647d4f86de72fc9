/*
 * Binds a list of rejected inspection records into qc_row cards, writing bill, part, ASN, supplier
 * and supplier inspection date text onto each one. Fonts are loaded when a holder is created and
 * applied once in the holder's constructor, so recycled rows keep their typefaces across rebinds.
 */
package Presenter;

import Model.GetRejectedInspection;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mellero.monish.materialinspection.R;

public class QcParameterAdapter extends RecyclerView.Adapter<QcParameterAdapter.MyViewHolder> {

    private List<GetRejectedInspection> rejectedInspectionList;
    String lStrPartDesc = "";
    /**
     * Read by the MyViewHolder constructor. onCreateViewHolder loads them before building the
     * holder, and that order must stay or the first holder gets null typefaces.
     */
    Typeface Font, FontBold;
    private Context mContext;

    /**
     * An inner class rather than a static one, so its constructor can read the adapter's Font and
     * FontBold.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_PartDesc, txt_BillNo, txt_series, txt_ASNNo, txt_SuppllierName, txt_PartNo, txt_SuppInspDate;
        public ImageView thumbnail, overflow;

        public MyViewHolder(View view) {
            super(view);
            // The part description view is looked up by the support library's title id, not by an
            // app id.
            txt_PartDesc = (TextView) view.findViewById(android.support.v4.R.id.title);
            txt_BillNo = (TextView) view.findViewById(R.id.artist);
            txt_series = (TextView) view.findViewById(R.id.txt_series);
            txt_ASNNo = (TextView) view.findViewById(R.id.txt_insp_method);

            txt_SuppllierName = (TextView) view.findViewById(R.id.txt_SuppllierName);
            // txt_PartNo is the view with id txt_LotQty.
            txt_PartNo = (TextView) view.findViewById(R.id.txt_LotQty);
            txt_SuppInspDate = (TextView) view.findViewById(R.id.txt_SuppInspDate);

            // Fonts are set once here rather than on each bind, because a holder's views keep them
            // when recycled.
            txt_PartDesc.setTypeface(FontBold);
            txt_BillNo.setTypeface(Font);
            txt_series.setTypeface(FontBold);
            txt_ASNNo.setTypeface(Font);
            txt_SuppllierName.setTypeface(FontBold);
            txt_PartNo.setTypeface(Font);
            txt_SuppInspDate.setTypeface(Font);
        }
    }


    public QcParameterAdapter(Context mContext, List<GetRejectedInspection> rejectedInspectionList) {
        this.mContext = mContext;
        this.rejectedInspectionList = rejectedInspectionList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Font = Typeface.createFromAsset(parent.getContext().getAssets(), "Muli-Regular.ttf");
        FontBold = Typeface.createFromAsset(parent.getContext().getAssets(), "Muli-Bold.ttf");

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.qc_row, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GetRejectedInspection inspection = rejectedInspectionList.get(position);
        // Overwritten on every bind, so it holds the description of the row bound last, which need
        // not be a row on screen.
        lStrPartDesc = inspection.getPartDesc();
        // Each label is followed by the raw value; for bill number 55 the text reads "Bill No. : -
        // 55".
        holder.txt_BillNo.setText("Bill No. : - " + inspection.getBillNo());
        holder.txt_PartDesc.setText("PARTDESC. : - " + inspection.getPartDesc());
        holder.txt_ASNNo.setText("ASNO No. : - " + inspection.getASNNo());
        holder.txt_SuppllierName.setText("" + inspection.getSuppllierName());
        holder.txt_PartNo.setText("PART No. : - " + inspection.getPartNo());
        holder.txt_SuppInspDate.setText("SUPL.INSP. DATE. : - " + inspection.getSuppInspDate());

    }


    @Override
    public int getItemCount() {
        // Reads the constructor's list on each call, so changes to that list count once the
        // adapter is notified.
        return rejectedInspectionList.size();
    }
}
