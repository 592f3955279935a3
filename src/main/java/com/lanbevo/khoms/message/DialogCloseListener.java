/*
 * Cancels the activity's single shared message dialog when its close button is tapped, so it can
 * be shown again later.
 */
package com.lanbevo.khoms.message;

import android.view.View;

class DialogCloseListener implements View.OnClickListener{

    final Act_Message activity;

    DialogCloseListener(final Act_Message owner){
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.cancel();
    }

}
