/*
 * Closes the message screen by finishing the owning activity when back is tapped.
 */
package com.lanbevo.khoms.message;

import android.view.View;

class BackClickListener implements View.OnClickListener{
	
	final Act_Message activity;
	
	BackClickListener(final Act_Message owner){
		this.activity = owner;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
