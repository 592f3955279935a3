/*
 * Builds each drawer row as a bare TextView, with the adapter's title and the icon at the same
 * index shown as a right-hand compound drawable.
 */
package com.lanbevo.khoms.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Rows of the navigation drawer: title i with icon i beside it, on the right for Persian text.
 */
public class DrawerMenuAdapter extends ArrayAdapter<String> {
	/**
	 * Each element must be an Integer drawable resource id, and there must be at least as many as
	 * titles, because getView casts and indexes this array by position.
	 */
	private Object[] icons;

	public DrawerMenuAdapter(Context context, int resource, int textViewResourceId, Object[] icons, String[] titles) {
		super(context, resource, textViewResourceId, titles);
		this.icons = icons;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is a TextView. The resource layouts given to the
		// constructor are never inflated here, since getView does not call super.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
		row.setText(getItem(position));
		row.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		// The padding values are in pixels, not dp.
		row.setPadding(16, 16, 16, 16);
		row.setCompoundDrawablePadding(16);
		row.setCompoundDrawablesWithIntrinsicBounds(0, 0, (Integer) icons[position], 0);
		return row;
	}
}
