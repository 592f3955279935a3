/*
 * Click handler for the deactivate button. With a network connection it sets the shared static
 * ActivationTask.mode to the deactivate action and starts ActivationTask with one empty string;
 * otherwise it shows the connection-failure toast.
 */
package com.lanbevo.khoms.activation;

import android.view.View;
import android.widget.Toast;

import com.lanbevo.khoms.R;
import com.lanbevo.khoms.core.AppHelper;

class DeactivateClickListener implements View.OnClickListener {
    final DeactiveFragment fragment;

    DeactivateClickListener(DeactiveFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (AppHelper.NetworkConnection()) {
            ActivationTask.mode = ActivationAction.deactivate.ordinal();
            new ActivationTask().execute(new String[]{""});
        } else {
            Toast.makeText(Act_Activate.appContext, R.string.inventory_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
