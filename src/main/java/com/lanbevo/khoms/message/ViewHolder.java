/*
 * Caches the four row views MessageListAdapter looks up once per inflated row and keeps in the
 * row's tag.
 */
package com.lanbevo.khoms.message;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder 
{
	final MessageListAdapter adapter;
	public ViewHolder(MessageListAdapter adapter) {
        this.adapter = adapter;
	}
	TextView title;
	TextView description;
	TextView days;
	ImageView image;
}
