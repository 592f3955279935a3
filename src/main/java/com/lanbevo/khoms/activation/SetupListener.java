package com.lanbevo.khoms.activation;

import android.util.Log;

// Listener that's called when the in-app billing setup finishes
class SetupListener implements SetupFinishedListener
{
	Act_Activate_Market activity;
	
    SetupListener(Act_Activate_Market a)
    {
        super();
        activity = a;
    }

    @Override
	public void onSetupFinished(ErrorInfo result) {
		Log.d("", "Setup finished.");

        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
        	Log.d("", "Problem setting up In-app Billing: " + result);
        }

        // Get an inventory of stuff we own.
        activity.billingHelper.queryInventory(activity.queryCallback);
    }
}
