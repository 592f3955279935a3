/*
 * Handles the end of an in-app purchase. For the premium_gold_khoms SKU it marks the purchase
 * active locally, shows a confirmation dialog and registers the purchase with the server through
 * MarketActivationTask. Failures are only logged, and other SKUs are ignored.
 */
package com.lanbevo.khoms.activation;

import android.os.Build;
import android.util.Log;

import com.lanbevo.khoms.Act_Main;
import com.lanbevo.khoms.Global;
import com.lanbevo.khoms.R;
import com.lanbevo.khoms.components.CustomDialog;
import com.lanbevo.khoms.core.AppHelper;

// Callback when a purchase is finished
class PurchaseListener implements PurchaseFinishedListener{
	Act_Activate_Market activity;
	
    PurchaseListener(Act_Activate_Market a)
    {
        super();
        activity = a;
    }
    @Override
	public void onPurchaseFinished(ErrorInfo result, Purchase purchase) {
        if (result.isFailure()) {
            // Handle error
        	Log.d("", "Error purchasing: " + result);
            return;
        }
        else if (purchase.getSku().equals("premium_gold_khoms")) {
        	// The local flag is set before the server call, so the app counts as purchased even if
        	// registration later fails.
        	activity.purchaseDb.open();
        	activity.purchaseDb.purchase_Active(true);
        	Act_Main.isPurchased = activity.purchaseDb.purchase_Is_purchased();
        	activity.purchaseDb.close();
        	
        	CustomDialog cd = new CustomDialog(Act_Activate_Market.appContext, null);
    		cd.setIconType(4);
    		cd.setMessage(Global.getAppContext().getResources().getString(R.string.dlg_PrimaryActivation));
    		cd.setOkText(Global.getAppContext().getResources().getString(R.string.close));
        	cd.show();
        	
        	String appName = Act_Activate_Market.appContext.getApplicationContext().getPackageName();
        	String appVersion = new AppHelper().Get_AppVersion(Act_Activate_Market.appContext);
        	// mode is static and shared, so it is set before the task is created and run.
        	MarketActivationTask.mode = ActivationAction.activate.ordinal();
        	MarketActivationTask at = new MarketActivationTask();
        	// The arguments follow activateMarket's order, with the package name as product and
        	// the purchase token last.
        	at.execute(purchase.accessCode, activity.deviceIdField.getText().toString(), activity.nameField.getText().toString(), 
        			activity.emailField.getText().toString(), activity.phoneField.getText().toString(), 
        			String.valueOf(Build.VERSION.SDK_INT), appVersion, appName, purchase.token);
        }
    }
}
