/*
 * Runs a server activation, deactivation or forgetByDeviceId call off the UI thread, then updates
 * local purchase storage and the activation screen. onPreExecute shows a shared progress dialog.
 * doInBackground reads the form fields and calls ActivationWebService according to the static
 * mode. onPostExecute splits the "status_message" reply, stores the purchase flag, shows the
 * message and redraws the header. Because mode is static, callers must set it before execute().
 */
package com.lanbevo.khoms.activation;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;

import com.lanbevo.khoms.Act_Main;
import com.lanbevo.khoms.Global;
import com.lanbevo.khoms.R;
import com.lanbevo.khoms.components.CustomToast;
import com.lanbevo.khoms.core.AppHelper;
import com.lanbevo.khoms.core.ConstantDatabase;

public class ActivationTask extends AsyncTask<String, String, String>
{
	/**
	 * Holds an ActivationAction ordinal that both the switch in doActivation (0, 1, 2) and
	 * onActivationResult read; it is shared by every instance, so it must not change while a task
	 * is running.
	 */
	public static int mode = ActivationAction.activate.ordinal();	// فعال کردن
	/**
	 * Static so that onActivationResult and the exception path in doActivation can reach the
	 * dialog that onPreExecute created.
	 */
	public static ProgressDialog progressDialog;
	
	public String result;
	ConstantDatabase purchaseStore;
	
	// //////////////////////////////////////////////////////////////////////////////
	@Override
	protected void onPreExecute()
	{
		// Act_Activate.appContext must already be set before execute(), or creating the dialog
		// fails on the UI thread.
		progressDialog = new ProgressDialog(Act_Activate.appContext);
		progressDialog.setMessage(Act_Activate.appContext.getResources().getString(R.string.wait_activation));
		progressDialog.setIndeterminate(false);
		// Dismissing the dialog with back does not cancel the task, because no cancel listener is
		// attached; the request still finishes and onActivationResult still runs.
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
	// //////////////////////////////////////////////////////////////////////////////
	@Override
	protected String doInBackground(String... params)
	{
		return doActivation(params);
	}
	// //////////////////////////////////////////////////////////////////////////////
	@Override
	protected void onPostExecute(String result)
	{
        onActivationResult(result);

	}
	// //////////////////////////////////////////////////////////////////////////////
	// called on activation result procedure
	protected void onActivationResult(String result)
	{
		// A new database helper is made for each result and opened and closed around every access,
		// so no connection stays open between steps.
		purchaseStore = new ConstantDatabase(Act_Activate.appContext);
		// close progressDialog
		if (progressDialog.isShowing())
			progressDialog.dismiss();
		
    	// extract status and message
        try
        {
	        // Only replies containing "_" are acted on, and the text is split at the first one. A
	        // reply like "timeout Error occured" from callService leaves storage and screen
	        // unchanged apart from the closed dialog. A null reply throws here and ends in the
	        // catch.
	        if (result.indexOf("_") >= 0)
	        {
	        	// default value set to activate
	        	if(mode == ActivationAction.deactivate.ordinal())	// اگر دی اکتیو کردن باشد
	        	{
		        	// For "true_Deactivated" this yields "true", compared without regard to case;
		        	// any other status leaves the stored flag as it was.
		        	String okStr = result.substring(0, result.indexOf("_"));
		        	if (okStr.equalsIgnoreCase("true"))	// if status is true
		        	{
		        		// remove purchase status
		        		purchaseStore.open();
		        		purchaseStore.purchase_Active(false);
		        		purchaseStore.close();
		        	}        		
	        	}
	        	else	// در حالت عادی
	        	{
		        	// For "true_Done" this yields "true", which marks the purchase active; the
		        	// toast then shows "Done".
		        	String okStr = result.substring(0, result.indexOf("_"));
		        	if (okStr.equalsIgnoreCase("true"))	// if status is true
		        	{
		        		// save purchase status
		        		purchaseStore.open();
		        		purchaseStore.purchase_Active(true);
		        		purchaseStore.close();
		        	}
	        	}

		        // display server response as toast
	        	new CustomToast(Act_Activate.currentActivity, result.substring(result.indexOf("_") + 1));
	    		// Send values to Act_Activations and change form
	    		purchaseStore.open();
	    		// The stored flag is read back rather than the reply status, so the header matches
	    		// storage even when the server answered false.
	    		Act_Main.isPurchased = purchaseStore.purchase_Is_purchased();

	    		// Not purchased shows the inactive icon with the silver suffix text; purchased
	    		// shows the active icon with the gold text.
	    		if (!Act_Main.isPurchased)
	    		{
	    			Act_Activate.headerImage.setImageDrawable(Act_Activate.appContext.getResources().getDrawable(R.drawable.ic_isdeactive));

		    		Act_Activate.postfixText.setText(Act_Activate.appContext.getString(R.string.tvActivation_PostfixSilver));

	    		}
	    		else
	    		{
	    			Act_Activate.headerImage.setImageDrawable(Act_Activate.appContext.getResources().getDrawable(R.drawable.ic_isactive));
    				Act_Activate.postfixText.setText(Act_Activate.appContext.getString(R.string.tvActivation_PostfixGold));
	    		}
	    		purchaseStore.close();

	        }
        }
        catch(Exception exc)
    	{
    	}
	}
	// //////////////////////////////////////////////////////////////////////////////
	protected String doActivation(String... f)
	{
		// Reset on every run, so an instance never returns an earlier reply.
		result = "";
		String activationCode = "", deviceId = "";
		
		// Reads static view fields of ActivationFragment, which must already hold its views when
		// the task runs in the background.
		activationCode = ActivationFragment.activationCodeField.getText().toString();
		deviceId = ActivationFragment.deviceIdField.getText().toString();

		String applicationName = Global.getAppContext().getPackageName();
        String appVersion = new AppHelper().Get_AppVersion(Global.getAppContext());
        try
        {
            // Case 0 forwards the execute() arguments in activate's order: access code, device id,
            // name, email, phone, OS version, app version, product. Fewer than eight arguments
            // throws, and the catch below turns that into the fallback result.
            switch (mode) {
                case 0:

                    String name = ActivationFragment.nameField.getText().toString();
                    String email = ActivationFragment.emailField.getText().toString();
                    String phone = ActivationFragment.phoneField.getText().toString();

                    String osVersion = String.valueOf(Build.VERSION.SDK_INT);
                    // activate
                    result = new ActivationWebService().activate(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7]);

                    break;
                // Deactivation sends the device id from the form, the package name as product and
                // the store name.
                case 1:	// deactivate
                    result = new ActivationWebService().deactivate(ActivationFragment.deviceIdField.getText().toString(), applicationName, AppHelper.store.toString());
                    break;
                // The last case; a mode outside 0 to 2 leaves result as "".
                case 2:
                    result = new ActivationWebService().forgetByDeviceId(ActivationFragment.deviceIdField.getText().toString(), applicationName, AppHelper.store.toString());

            }
        }
        catch (Exception exc)
        {
        	// The fallback starts with "false_", so onActivationResult treats it as a failed
        	// status and toasts the rest, which ends with the exception text.
        	result = "false_\u062e\u0637\u0627\u06cc \u067e\u06cc\u0634 \u0628\u06cc\u0646\u06cc \u0646\u0634\u062f\u0647 \n  \u0644\u0637\u0641\u0627 \u0627\u06cc\u0646 \u0645\u0648\u0631\u062f \u0631\u0627 \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0627\u0645\u06a9\u0627\u0646 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646  \u062f\u0631 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u06af\u0632\u0627\u0631\u0634 \u062f\u0647\u06cc\u062f \n" + exc.toString();
        	progressDialog.dismiss();
        }

        
        return result;
	}
	// //////////////////////////////////////////////////////////////////////////////
}
