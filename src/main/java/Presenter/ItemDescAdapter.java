/*
 * Shows a list of item description strings, one per row, each in its own freshly inflated row with
 * the regular Muli typeface.
 */
package Presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import mellero.monish.materialinspection.R;

public class ItemDescAdapter extends BaseAdapter {

    Context mContext;
    Typeface Font, FontBold;
    /**
     * The list is static, so constructing any instance replaces it for every ItemDescAdapter at
     * once.
     */
    public static ArrayList<String> listItemDesc;
    public ItemDescAdapter(Context c, ArrayList<String> itemdesc) {
        this.mContext = c;
        this.listItemDesc = itemdesc;
    }

    @Override
    public int getCount() {
        return listItemDesc.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; rows are read from listItemDesc by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Fonts are loaded from assets and the row layout inflated on each call, with convertView
        // not reused.
        Font = Typeface.createFromAsset(mContext.getAssets(), "Muli-Regular.ttf");
        FontBold = Typeface.createFromAsset(mContext.getAssets(), "Muli-Bold.ttf");
        View view = layoutInflater.inflate(R.layout.item_desc_row, parent, false);

        TextView lbl_PartDesc = (TextView) view.findViewById(R.id.txt_lbl_PartDesc);
        TextView txt_header_PartDesc = (TextView) view.findViewById(R.id.txt_header_PartDesc);

        lbl_PartDesc.setTypeface(Font);
        txt_header_PartDesc.setTypeface(Font);

        txt_header_PartDesc.setText(listItemDesc.get(position));

        return view;
    }


}
