/*
 * Feeds a spinner with accounting records, showing each record's financial period as plain text in
 * both the closed view and the dropdown.
 */
package Presenter;

import Model.AccountingResponse;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class SpnAccountingAdapter extends ArrayAdapter<AccountingResponse>
{
    private List<AccountingResponse> objects;
    private Context context;

    public SpnAccountingAdapter(Context context, int textViewResourceId,
                             List<AccountingResponse> objects) 
    {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.objects = objects;
    }
    
    @Override
    public void add(AccountingResponse object) 
    {
        // Appends to the list kept here without sending a change notice, so the caller must call
        // notifyDataSetChanged for the spinner to see the item.
        objects.add(object);
        
    }
    
    public int getCount() 
    {
        // Count and items both come from objects, the list given to the constructor.
        return objects.size();
    }

    public AccountingResponse getItem(int position) 
    {
        return objects.get(position);
    }

    public long getItemId(int position)
    {
        // The position serves as the id, so ids shift when items are inserted before it.
        return position;
    }
    
    
    
    
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        // A new, unstyled TextView is made on every call and convertView is not reused.
        TextView name = new TextView(context);
        name.setText(objects.get(position).getFinPeriod());        
        return name;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        TextView name =new TextView(context);
        name.setText(objects.get(position).getFinPeriod());
        return name;
    }
    
    

}
