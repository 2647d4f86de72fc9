package Presenter;

import Model.VehicleNo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.materialinspection.R;

/**
 * Vehicle number adapter whose visible rows come from filteredVech, not from the list given to the
 * constructor.
 */
public class AutoCompleteListAdapter extends ArrayAdapter<VehicleNo>{

        private final List<VehicleNo> vechno;

        public List<VehicleNo> filteredVech = new ArrayList<>();

        public AutoCompleteListAdapter(Context context, List<VehicleNo> vechno) {
            super(context, 0, vechno);
            this.vechno = vechno;
        }

        @Override
        public int getCount() {
            // filteredVech starts empty, so no rows show until it is filled.
            return filteredVech.size();
        }

        @Override
        public VehicleNo getItem(int position) {
            // The picked row is read from the shown list, as getCount and getView do.
            return filteredVech.get(position);
        }

        @Override
        public Filter getFilter() {
            // A new filter is created on each call, built on the full vechno list.
            return new VechleFilter(this, vechno);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VehicleNo VehiclenoModel = filteredVech.get(position);

            View view = LayoutInflater.from(getContext()).inflate(R.layout.cardview_row, parent, false);

            TextView name = (TextView)view.findViewById(R.id.tvName);
            name.setText(VehiclenoModel.getVehicleNo());

            return view;
        }

    }
