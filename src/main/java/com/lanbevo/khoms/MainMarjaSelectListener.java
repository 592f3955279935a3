/*
 * Handles Act_Main's marja spinner. On every selection it reloads the static Act_Main.isPurchased
 * from the database. It then either saves the choice and fades in that marja's image, or, for a
 * locked entry, opens activation and resets the spinner to the first entry.
 */
package com.lanbevo.khoms;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.lanbevo.khoms.core.AppHelper;

import java.io.IOException;
import java.io.InputStream;

class MainMarjaSelectListener implements AdapterView.OnItemSelectedListener {
	final Act_Main	owner;

	MainMarjaSelectListener(Act_Main owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		this.owner.marjaDatabase.open();
		// Other listeners, such as AhkamItemClickListener, read this static flag.
		Act_Main.isPurchased = this.owner.marjaDatabase.purchase_Is_purchased();
		this.owner.marjaDatabase.close();

		if (Act_Main.isPurchased || position <= 0) {
			this.owner.preferences.edit().putLong(this.owner.getResources().getString(R.string.pref_key_marja_id), id).commit();
			// A missing image is ignored: the preference is already saved and the previous image
			// stays.
			try {
				// position indexes marjaList directly, so the spinner entries must follow that
				// array's order. The image is the asset named by getImagePath() plus ".png".
				InputStream in = this.owner.getResources().getAssets().open(this.owner.marjaList[position].getImagePath() + ".png");
				Drawable d = Drawable.createFromStream(in, null);
				in.close();
				Animation fadeIn = AnimationUtils.loadAnimation(Act_Main.appContext, R.anim.alphain);
				// FadeInListener shows marjaImage when this animation ends.
				fadeIn.setAnimationListener(new FadeInListener(this));
				this.owner.marjaImage.setImageDrawable(d);
				this.owner.marjaImage.startAnimation(fadeIn);
			} catch (IOException e) {

			}
		} else {

			this.owner.startActivity(new AppHelper().AtivationType(Act_Main.appContext));
			this.owner.marjaSpinner.setSelection(0);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
