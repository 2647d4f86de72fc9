/*
 * Supplies spinner rows for a list of QCParamater items, showing each item's QCP description. The
 * list given to the constructor is kept and read directly by getCount, getItem and both view
 * methods, so changes to it show up on the next refresh.
 */
package Model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class SpnParaMeterAdapter extends ArrayAdapter<QCParamater> {

    Typeface Font, FontBold;
    private Context context;
    private List<QCParamater> objects;

    public SpnParaMeterAdapter(Context context, int textViewResourceId, List<QCParamater> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.objects = objects;

    }

    /**
     * Appends straight to that shared list; it does not call notifyDataSetChanged itself.
     */
    public void add(QCParamater object) {
        objects.add(object);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public QCParamater getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Both typefaces are loaded from the app's assets on every call, before the row is built.
        Font = Typeface.createFromAsset(context.getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(context.getAssets(), "DroidSerif-Bold.ttf");

        // A fresh TextView is made for each call, so convertView is never reused; padding is 8
        // here against 10 in the drop-down rows.
        TextView textView = new TextView(context);

        textView.setPadding(8, 8, 8, 8);
        textView.setTextSize(14);
        textView.setGravity(Gravity.LEFT);
        textView.setTextColor(Color.parseColor("#424242"));
        textView.setTypeface(Font);
        textView.setText(objects.get(position).getQCPDesc());

        return textView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        Font = Typeface.createFromAsset(context.getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(context.getAssets(), "DroidSerif-Bold.ttf");

        TextView textView = new TextView(context);
        textView.setGravity(Gravity.LEFT);
        textView.setPadding(10, 10, 10, 10);
        textView.setTextSize(14);
        textView.setTypeface(Font);
        textView.setTextColor(Color.parseColor("#424242"));


        textView.setText(objects.get(position).getQCPDesc());
        return textView;
    }
}
