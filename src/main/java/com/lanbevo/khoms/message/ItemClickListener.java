/*
 * Handles a tap on a message row. An unread message is first marked read in the database, and its
 * row icon is changed, before the activity's dialog shows it.
 */
package com.lanbevo.khoms.message;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lanbevo.khoms.R;

class ItemClickListener implements android.widget.AdapterView.OnItemClickListener{

    final Act_Message activity;

    ItemClickListener(final Act_Message owner){
        this.activity = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Position indexes the activity's current messages list, which refresh replaces.
        MessageItem item = (MessageItem) activity.messages.get(position);
        if(item.getReadStatus() == 0){
            activity.database.open();
            item.setReadStatus(1);
            activity.database.UPDATE_Message(item);
            activity.database.close();
            ImageView imgStatus = (ImageView) view.findViewById(R.id.imgview_message_rows);
            // Changes only the tapped row's icon directly, without reloading the list.
            imgStatus.setImageDrawable(activity.context.getResources().getDrawable(R.drawable.notification_read));
        }

        activity.showMessageDialog(item);

    }

}
