/*
 * Adapter that turns five parallel string arrays into list rows. The row count comes from names,
 * and getView inflates list_layout for each position. It fills five text views with that
 * position's entry from each array and sets two serif typefaces loaded from assets.
 */
package com.elsazo.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import mellero.monish.materialinspection.R;

public class CustomList extends ArrayAdapter<String> {

	private  String[] names;
	private  String[] desc;
	private  String[] imageid;
	private  Activity context;
	private  String[] Inspection;
	private  String[] ArrylStrRawMaterialDesc;


	Typeface Font,FontBold;

	public CustomList(  Activity context,
						String[] names,
						String[] desc,
						String[] imageid,
						String[] Inspection,
						String[] ArrylStrRawMaterialDesc) {
		// Passing names makes the adapter's count equal to names.length, so every other array must
		// hold at least that many entries or getView throws ArrayIndexOutOfBoundsException for the
		// later rows.
		super(context, R.layout.list_layout, names);
		
		this.context = context;
		this.names = names;
		this.desc = desc;
		this.imageid = imageid;
		this.Inspection = Inspection;
		this.ArrylStrRawMaterialDesc = ArrylStrRawMaterialDesc;

	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final LayoutInflater inflater = context.getLayoutInflater();

		Font = Typeface.createFromAsset(context.getAssets(),	"DroidSerif-Regular.ttf");
		FontBold = Typeface.createFromAsset(context.getAssets(),	"DroidSerif-Bold.ttf");
	
		View listPageList = inflater.inflate(R.layout.list_layout, null, true);

		TextView txtTitle = (TextView) listPageList.findViewById(android.support.v4.R.id.title);
		TextView txtDesc = (TextView) listPageList.findViewById(R.id.artist);
		TextView txtTemp = (TextView) listPageList.findViewById(R.id.list_text);
		TextView txtDuration = (TextView) listPageList.findViewById(R.id.duration);
		TextView txtRawSpec = (TextView) listPageList.findViewById(R.id.raw_spec);

		txtTitle.setTypeface(FontBold);
		txtDesc.setTypeface(Font);
		txtTemp.setTypeface(FontBold);
		txtDuration.setTypeface(Font);

		// Position indexes all five arrays alike, so entry i of each array belongs to row i; for
		// example, position 2 shows names[2] as the title and Inspection[2] as the duration.
		txtTitle.setText(names[position]);
		txtDesc.setText(desc[position]);
		txtTemp.setText(imageid[position]);
		txtDuration.setText(Inspection[position]);
		txtRawSpec.setText(ArrylStrRawMaterialDesc[position]);
		return listPageList;
	}
}
