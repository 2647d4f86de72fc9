/*
 * Feeds a spinner with store records, showing each store's description in the simple_spinner_item
 * layout with the regular Muli font. The closed view and the dropdown rows are built the same way.
 */
package Presenter;

import Model.GetStoreList;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import mellero.monish.materialinspection.R;

public class SpnGetStoreListAdapter extends ArrayAdapter<GetStoreList> {
    private List<GetStoreList> objects;
    private Context context;

    public SpnGetStoreListAdapter(Context context, int textViewResourceId,
                                  List<GetStoreList> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.objects = objects;
    }

    @Override
    public void add(GetStoreList object) {
        // Adds straight to objects instead of going through ArrayAdapter's add, so no change
        // notice is sent and notifyDataSetChanged is left to the caller.
        objects.add(object);

    }

    public int getCount() {
        return objects.size();
    }

    public GetStoreList getItem(int position) {
        return objects.get(position);
    }

    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call inflates a fresh layout and reads the font from assets again, and convertView
        // is not reused.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View spinView = inflater.inflate(R.layout.simple_spinner_item, parent, false);

        Typeface Font;
        Font = Typeface.createFromAsset(context.getAssets(), "Muli-Regular.ttf");

        TextView txt_name = (TextView) spinView.findViewById(R.id.txt_spn);
        txt_name.setTypeface(Font);

        txt_name.setText(objects.get(position).getStoreDesc());
        // Returns the txt_spn TextView itself rather than the inflated root spinView, so only that
        // view is shown for the row.
        return txt_name;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View spinView = inflater.inflate(R.layout.simple_spinner_item, parent, false);

        Typeface Font;
        Font = Typeface.createFromAsset(context.getAssets(), "Muli-Regular.ttf");

        TextView txt_name = (TextView) spinView.findViewById(R.id.txt_spn);
        txt_name.setTypeface(Font);

        // Built the same way as getView, so the open list matches the closed spinner.
        txt_name.setText(objects.get(position).getStoreDesc());
        return txt_name;

    }

}
