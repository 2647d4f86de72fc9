/*
 * Shows a list of Message items as chat rows, picking one of two row layouts by the message's type
 * and filling each row with the message text and a time label. getItemViewType sends type 0 to
 * view type 0 and every other type to 1, which matches the count of 2. As a result, the list only
 * hands getView a recycled row that already has the right layout.
 */
package mellero.monish.materialinspection.chattrial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mellero.monish.materialinspection.R;

public class ChatAdapter extends ArrayAdapter<Message> {
    public ChatAdapter(Context context, List<Message> messages) {
        // The resource id is 0 because getView inflates its own layouts, so the base class never
        // uses this id.
        super(context, 0, messages);
    }

    // User and bot messages use different layouts, so recycled views must match the item's type
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType() == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Message message = getItem(position);
        View itemView;
        if(convertView == null) {
            int layoutResource;
            if (message.getType() == 0) {
                // If it's a user message
                layoutResource = R.layout.receiver_listitem;
            } else {
                // If it's a bot message
                layoutResource = R.layout.sender_listitem;
            }
            itemView = LayoutInflater.from(getContext()).inflate(layoutResource, parent, false);
        }
        else {
            itemView = convertView;
        }
        // The time is formatted when the row is bound, not when the message was sent, so a row
        // scrolled back into view shows the current clock time as a 12-hour hour and minute with
        // an AM/PM marker.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aaa", Locale.getDefault());
        Date date = new Date();
        String dateTime = simpleDateFormat.format(date);
        // Both row layouts must contain these two ids, since a missing view would make the setText
        // calls below throw.
        TextView messageTime = (TextView) itemView.findViewById(R.id.incoming_msg_time);
        TextView messageTextView = (TextView) itemView.findViewById(R.id.messageTextView);

        messageTime.setText(dateTime);
        messageTextView.setText(message.getContent());

        return itemView;
    }
}
