/*
 * Makes Act_Main's marja image visible when the fade-in started by MainMarjaSelectListener ends,
 * reaching it through that listener's owner.
 */
package com.lanbevo.khoms;

import android.view.View;
import android.view.animation.Animation;

class FadeInListener implements Animation.AnimationListener {
	final MainMarjaSelectListener	owner;

	FadeInListener(MainMarjaSelectListener owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.owner.owner.marjaImage.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
