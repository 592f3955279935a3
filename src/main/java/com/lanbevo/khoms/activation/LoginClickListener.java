package com.lanbevo.khoms.activation;

import android.view.View;

import com.lanbevo.khoms.R;
import com.lanbevo.khoms.components.CustomToast;
import com.lanbevo.khoms.core.AppHelper;

/**
 * Starts the ManMail login. The loading layout is shown first and is hidden by
 * LoginResultHandler, whatever the reply.
 */
class LoginClickListener implements View.OnClickListener {
    final ActivationFragment fragment;

    LoginClickListener(ActivationFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (AppHelper.NetworkConnection()) {
            fragment.loadingLayout.setVisibility(View.VISIBLE);
            new LoginTask(fragment).execute(new String[0]);
        } else {
            new CustomToast(Act_Activate.currentActivity, R.string.inventory_fail);
        }
    }
}
