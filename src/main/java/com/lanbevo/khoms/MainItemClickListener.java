/*
 * Forwards the position of each tapped drawer row in Act_Main to its selectDrawerItem.
 */
package com.lanbevo.khoms;

import android.view.View;
import android.widget.AdapterView;

class MainItemClickListener implements AdapterView.OnItemClickListener {
	final Act_Main	owner;

	MainItemClickListener(Act_Main owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.owner.selectDrawerItem(position);
	}
}
