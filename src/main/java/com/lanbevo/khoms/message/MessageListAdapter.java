/*
 * Shows a list of messages as rows, each with a title, a description, an age label and a read or
 * unread icon. The list is held as a raw List, and every access casts its element to MessageItem,
 * so each element must be one. setItems swaps in a new list and asks the attached view to redraw.
 * getView reuses recycled rows through a ViewHolder kept in each row's tag, so the child views are
 * looked up only when a row is first inflated.
 */
package com.lanbevo.khoms.message;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbevo.khoms.Global;
import com.lanbevo.khoms.R;

import java.util.List;

public class MessageListAdapter extends BaseAdapter{

	Context context;
	public List items;
	public MessageListAdapter(Context context, List items){
		this.items = items;
		this.context = context;

	}

	/**
	 * Casts the element at position; a position outside the list throws, as List.get does.
	 */
	public MessageItem getMessage(int position){
		return (MessageItem) items.get(position);
	}
	public void setItems(List newItems)
	{
		this.items = newItems; 
		notifyDataSetChanged();
		Log.d("message","ListREFRESH");

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);

	}

	@Override
	public long getItemId(int position) {
		// Row ids come from each message's id rather than from its position in the list.
		return ((MessageItem) items.get(position)).getMessageId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		// Inflates with attachToRoot false because the list itself adds the returned row to
		// parent.
		if(convertView == null){
			holder = new ViewHolder(this);
			LayoutInflater inflater = (LayoutInflater)
					context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.view_message_lst_item,parent, false);

			holder.title = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.description = (TextView) convertView.findViewById(R.id.tvDescription);
			holder.days = (TextView) convertView.findViewById(R.id.tvDays);
			holder.image = (ImageView) convertView.findViewById(R.id.imgview_message_rows);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		holder.title.setText(((MessageItem) items.get(position)).getTitle());
		holder.description.setText(((MessageItem) items.get(position)).getDescription());
		DateDifferenceCalculator calculate = new DateDifferenceCalculator();
		int days = calculate.daysBetween(((MessageItem) items.get(position)).getDate());


		// A result of -1 shows an underscore, 0 and 1 show fixed labels, and any other count shows
		// the number followed by a fixed suffix, e.g. 5 gives "5" then the suffix.
		switch (days) {
		case -1:
			holder.days.setText("_");
		break;
		case 0:
			holder.days.setText("\u0627\u0645\u0631\u0648\u0632");
		break;
		case 1:
			holder.days.setText("\u062f\u06cc\u0631\u0648\u0632");
		break;
		default :
			holder.days.setText(String.valueOf(days)+"\u0631\u0648\u0632 \u067e\u06cc\u0634");    		  
		}


		MessageItem message = ((MessageItem) items.get(position));
		// Read status 0 marks an unread message; every other value draws the read icon.
		if( message.getReadStatus() == 0){
			holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.notification_unread));	
		}else{
			holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.notification_read));	
		}


		holder.title.setTag(((MessageItem)items.get(position)).getMessageId());
		holder.title.setTypeface(Global.byekanFont);
		holder.description.setTypeface(Global.byekanFont);
		holder.days.setTypeface(Global.byekanFont);

		
		return convertView;

	}
}
