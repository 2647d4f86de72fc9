/*
 * Filters vehicle number records for AutoCompleteListAdapter by a case-insensitive substring of
 * the typed text. The matches are then copied into the adapter's filteredVech list, and the
 * adapter is refreshed.
 */
package Presenter;

import Model.VehicleNo;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class VechleFilter extends Filter
{

	    AutoCompleteListAdapter adapter;
	    List<VehicleNo> originalList;
	    List<VehicleNo> filteredList;

	    public VechleFilter(AutoCompleteListAdapter adapter, List<VehicleNo> originalList) {
	        super();
	        this.adapter = adapter;
	        this.originalList = originalList;
	        // Each run fills a new list, so publishResults never copies a list that a later run
	        // changes.
	        this.filteredList = new ArrayList<>();
	    }

	    @Override
	    protected FilterResults performFiltering(CharSequence constraint) 
	    {
	        filteredList = new ArrayList<>();
	        final FilterResults results = new FilterResults();

	        // A null or empty query keeps every record, so clearing the field brings back the full
	        // list.
	        if (constraint == null || constraint.length() == 0) {
	            filteredList.addAll(originalList);
	        } else {
	            // Trimming happens after the empty check, so a query of only spaces becomes "" and
	            // matches every record. The query "mh12 " becomes "mh12" and keeps a vehicle
	            // "MH12AB1234".
	            final String filterPattern = constraint.toString().toLowerCase().trim();

	            for (final VehicleNo vehicleno : originalList) {
	                if (vehicleno.getVehicleNo().toLowerCase().contains(filterPattern)) {
	                    filteredList.add(vehicleno);
	                }
	            }
	        }
	        results.values = filteredList;
	        results.count = filteredList.size();
	        return results;
	    }

	    @SuppressWarnings("unchecked")
	    @Override
	    protected void publishResults(CharSequence constraint, FilterResults results)
	    {
	        // Runs on the UI thread. filteredVech is emptied and refilled in place, so the adapter
	        // keeps its own list object.
	        adapter.filteredVech.clear();
	        adapter.filteredVech.addAll((List<VehicleNo>) results.values);
	        adapter.notifyDataSetChanged();
	    }
	    
	    

}
