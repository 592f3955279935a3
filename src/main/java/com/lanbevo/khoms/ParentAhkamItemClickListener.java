/*
 * Handles taps in Act_ParentAhkam's list. A topic that has children for the chosen marja reloads
 * the same list with those children; any other topic opens Act_ShowAdvice with its id, the marja
 * id and its title.
 */
package com.lanbevo.khoms;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanbevo.khoms.core.NodeItem;

class ParentAhkamItemClickListener implements AdapterView.OnItemClickListener {
	final Act_ParentAhkam	owner;

	ParentAhkamItemClickListener(Act_ParentAhkam owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NodeItem advice = (NodeItem) this.owner.adviceList.get(position);

		// Falls back to marja id 1 when none has been saved.
		long ahkamMarjaId = this.owner.preferences.getLong(this.owner.getString(R.string.pref_key_ahkam_marja_id), 1);
		this.owner.adviceDatabase.open();
		// The database is open only for this one query; any non-empty result counts as a parent.
		Boolean isParent = this.owner.adviceDatabase.SELECT_Advice_ByParentId_HasChild(advice.getID(), (int) ahkamMarjaId).size() > 0;
		this.owner.adviceDatabase.close();

		if (isParent) {
			this.owner.loadAdvices(advice.getID(), true, advice.getTitle());
		} else {
			Intent intent = new Intent(this.owner.context, Act_ShowAdvice.class);
			intent.putExtra("parentid", advice.getID());
			intent.putExtra("marjaid", (int) ahkamMarjaId);
			intent.putExtra("nameadvice", advice.getTitle());
			this.owner.startActivity(intent);
		}
	}

}
