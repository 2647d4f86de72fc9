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

/**
 * Lists rejected inspection entries, one qc_row per item.
 */
public class QcParameterAdapter extends RecyclerView.Adapter<QcParameterAdapter.MyViewHolder> {

    private List<GetRejectedInspection> albumList;
    String lStrStdValue = "";
    Typeface Font, FontBold;
    private Context mContext;

    /**
     * Kept as an inner class so the constructor can read the adapter's Font and FontBold fields.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, count, txt_series, txt_insp_method, txt_SuppllierName, txt_LotQty, txt_SuppInspDate;
        public ImageView thumbnail, overflow;

        public MyViewHolder(View view) {
            super(view);
            // This id comes from the support library's R, not the app's R.
            title = (TextView) view.findViewById(android.support.v4.R.id.title);
            count = (TextView) view.findViewById(R.id.artist);
            txt_series = (TextView) view.findViewById(R.id.txt_series);
            txt_insp_method = (TextView) view.findViewById(R.id.txt_insp_method);

            txt_SuppllierName = (TextView) view.findViewById(R.id.txt_SuppllierName);
            txt_LotQty = (TextView) view.findViewById(R.id.txt_LotQty);
            txt_SuppInspDate = (TextView) view.findViewById(R.id.txt_SuppInspDate);

            // The fonts are applied here, so they must be loaded before any MyViewHolder is built.
            // onCreateViewHolder loads them first for that reason.
            title.setTypeface(FontBold);
            count.setTypeface(Font);
            txt_series.setTypeface(FontBold);
            txt_insp_method.setTypeface(Font);
            txt_SuppllierName.setTypeface(FontBold);
            txt_LotQty.setTypeface(Font);
            txt_SuppInspDate.setTypeface(Font);
        }
    }


    public QcParameterAdapter(Context mContext, List<GetRejectedInspection> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;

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
        GetRejectedInspection album = albumList.get(position);
        lStrStdValue = album.getPartDesc();
        // The field names do not match the content. count shows the bill number, title the part
        // description, txt_insp_method the ASN number and txt_LotQty the part number.
        holder.count.setText("Bill No. : - " + album.getBillNo());
        holder.title.setText("PARTDESC. : - " + album.getPartDesc());
        holder.txt_insp_method.setText("ASNO No. : - " + album.getASNNo());
        // Concatenating with "" turns a null supplier name into the text "null".
        holder.txt_SuppllierName.setText("" + album.getSuppllierName());
        holder.txt_LotQty.setText("PART No. : - " + album.getPartNo());
        holder.txt_SuppInspDate.setText("SUPL.INSP. DATE. : - " + album.getSuppInspDate());

    }


    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
