/*
 * Opens Act_ParentAhkam for a tapped topic in Act_Ahkam, passing its id and title; without a
 * purchase only the first five rows open.
 */
package com.lanbevo.khoms;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lanbevo.khoms.core.NodeItem;

class AhkamItemClickListener implements AdapterView.OnItemClickListener {
	final Act_Ahkam	owner;

	AhkamItemClickListener(Act_Ahkam owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Same as isPurchased || position < 5: rows 0 to 4 are free, so tapping row 5 without a
		// purchase shows the activation toast.
		if ((!Act_Main.isPurchased && position < 5) || Act_Main.isPurchased) {
			Intent intent = new Intent(this.owner.context, Act_ParentAhkam.class);
			// The adapter's long item id is narrowed to int for the "parentid" extra.
			intent.putExtra("parentid", (int) this.owner.adviceListView.getAdapter().getItemId(position));
			intent.putExtra("nameadvice", ((NodeItem) this.owner.adviceListView.getAdapter().getItem(position)).getTitle());
			this.owner.startActivity(intent);
		} else {
			Toast.makeText(this.owner.context, this.owner.context.getString(R.string.toast_DoneActivate), Toast.LENGTH_SHORT).show();
		}
	}

}
