/*
 * Toggles the selected flag of a tapped question in Act_Questions and redraws the list.
 */
package com.lanbevo.khoms;

import android.view.View;
import android.widget.AdapterView;

import com.lanbevo.khoms.core.QuestionItem;
import com.lanbevo.khoms.view.QuestionListAdapter;

class QuestionItemClickListener implements AdapterView.OnItemClickListener {
	final Act_Questions	owner;

	QuestionItemClickListener(Act_Questions owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Each tap flips the flag, so a second tap clears it; the adapter must be a
		// QuestionListAdapter for the refresh cast below.
		if (((QuestionItem) parent.getAdapter().getItem(position)).getIs_Selected() == false) {
			((QuestionItem) parent.getAdapter().getItem(position)).setIs_Selected(true);
		} else {
			((QuestionItem) parent.getAdapter().getItem(position)).setIs_Selected(false);
		}

		((QuestionListAdapter) parent.getAdapter()).notifyDataSetChanged();
	}
}
