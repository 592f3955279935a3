/*
 * Saves the marja chosen in Act_Ahkam's spinner; without a purchase only the first entry is
 * allowed.
 */
package com.lanbevo.khoms;

import android.view.View;
import android.widget.AdapterView;

import com.lanbevo.khoms.core.AppHelper;

class AhkamSelectListener implements AdapterView.OnItemSelectedListener {
	final Act_Ahkam	owner;

	AhkamSelectListener(Act_Ahkam owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (Act_Main.isPurchased || position <= 0) {
			this.owner.preferences.edit().putLong(this.owner.getResources().getString(R.string.pref_key_ahkam_marja_id), id).commit();
		} else {
			// Picking a later entry without a purchase opens the activation screen and resets the
			// spinner; the preference keeps its earlier value.
			this.owner.startActivity(new AppHelper().AtivationType(this.owner.context));
			this.owner.marjaSpinner.setSelection(0);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
