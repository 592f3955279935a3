package com.lanbevo.khoms.activation;

import android.util.Log;

// Listener that's called when we finish querying the items and
// subscriptions we own
class InventoryListener implements ActivationCallback{
	Act_Activate_Market activity;
	
    InventoryListener(Act_Activate_Market a)
    {
        super();
        activity = a;
    }
    
    @Override
    public void onInventoryQueried(ErrorInfo result, Inventory inventory) {
        Log.d("", "Query inventory finished.");
        if (result.isFailure()) {
            Log.d("", "Failed to query inventory: " + result);
            return;
        }
        else {
            Log.d("", "Query inventory was successful.");
            
            // Do we have the premium upgrade?
            activity.setupDone = inventory.hasPurchase("premium_gold_khoms");
            Log.d("", "User is " + (activity.setupDone ? "PREMIUM" : "NOT PREMIUM"));

            Log.d("", "Initial inventory query finished; enabling main UI.");
        }
    }       
}
