/*
 * Runs the primary device activation off the main thread and records the server's answer as the
 * purchase flag. doInBackground sends the device id and package name to
 * ActivationWebService.primaryActivate. onPostExecute then passes the reply string to
 * onPrimaryResult on the UI thread, which writes the flag both to ConstantDatabase and to the
 * static Act_Main.isPurchased. A reply starting with "true" marks the app as purchased, and a
 * dialog is shown only on the first such reply. A reply starting with "false" clears the flag, and
 * any other reply changes nothing.
 */
package com.lanbevo.khoms.activation;

import android.os.AsyncTask;

import com.lanbevo.khoms.Act_Main;
import com.lanbevo.khoms.Global;
import com.lanbevo.khoms.R;
import com.lanbevo.khoms.components.CustomDialog;
import com.lanbevo.khoms.core.AppHelper;
import com.lanbevo.khoms.core.ConstantDatabase;

public class ActivationCheckTask extends AsyncTask<String, String, String>
{
	public static int mode = ActivationAction.activate.ordinal();	// فعال کردن
	
	public String result;
	ConstantDatabase store;
	
	// //////////////////////////////////////////////////////////////////////////////
	@Override
	protected void onPreExecute()
	{
	}
	// //////////////////////////////////////////////////////////////////////////////
	@Override
	protected String doInBackground(String... params)
	{
		// The params are passed on, but activateDevice does not read them.
		return activateDevice(params);
	}
	// //////////////////////////////////////////////////////////////////////////////
	@Override
	protected void onPostExecute(String result)
	{
        onPrimaryResult(result);
	}
	// //////////////////////////////////////////////////////////////////////////////
	// called on activation result procedure
	protected void onPrimaryResult(String result)
	{
		// A new ConstantDatabase is built on the application context for each result and opened
		// only inside the branch that writes to it.
		store = new ConstantDatabase(Global.getAppContext());
	    
    	// extract status and message
        try
        {
        	// Any exception here, including one from the database calls, is swallowed by the empty
        	// catch below, so the flag keeps its earlier value if the failure comes before the
        	// write.
        	if (result.startsWith("true"))
        	{
	    		// save the purchase and tell the user if it is new
	    		store.open();
	    		// The old flag is read before it is overwritten, so the dialog appears only when
	    		// the state changes from unpurchased to purchased, not on later "true" replies.
	    		boolean isPurchased = store.purchase_Is_purchased();
	    		store.purchase_Active(true);
        		if (! isPurchased)
        		{
		        	CustomDialog cd = new CustomDialog(Act_Main.appContext, null);
		    		cd.setIconType(4);
		    		cd.setMessage(Global.getAppContext().getResources().getString(R.string.dlg_PrimaryActivation));
		    		cd.setOkText(Global.getAppContext().getResources().getString(R.string.close));
		        	cd.show();
        		}
	    		store.close();
	    		// The static flag is set only after the store has been written and closed, so it
	    		// stays in step with the stored value.
	    		Act_Main.isPurchased = true;
        	}
        	else if (result.startsWith("false"))
        	{
        		// purchase status is false
        		store.open();
        		store.purchase_Active(false);
        		store.close();
        		Act_Main.isPurchased = false;
        	}

        }
        catch(Exception exc)
    	{
    	}
	}
	// //////////////////////////////////////////////////////////////////////////////
	// called on progress
	@Override
	protected void onProgressUpdate(String... values)
	{
        onProgressValues(values);
	}
	protected void onProgressValues(String... values)
	{
	}
	// //////////////////////////////////////////////////////////////////////////////
	protected String activateDevice(String... f)
	{
		// The reply is also kept in the public result field, not only returned.
		result = "";
        String deviceId = "";
        String appName;

        // The device id and package name are read outside the try, so an exception from either is
        // not turned into an error string here.
        deviceId = new AppHelper().Get_DeviceID(Global.getAppContext());
        appName = Global.getAppContext().getApplicationContext().getPackageName();
        try
        {
        	result = new ActivationWebService().primaryActivate(deviceId, appName);
        }
        catch (Exception exc)
        {
        	// On any failure the reply starts with "erorr_", followed by a fixed message and
        	// exc.toString(). Because it starts with neither "true" nor "false", onPrimaryResult
        	// leaves the stored flag untouched.
        	result = "erorr_\u062e\u0637\u0627\u06cc \u067e\u06cc\u0634 \u0628\u06cc\u0646\u06cc \u0646\u0634\u062f\u0647 \n  \u0644\u0637\u0641\u0627 \u0627\u06cc\u0646 \u0645\u0648\u0631\u062f \u0631\u0627 \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0627\u0645\u06a9\u0627\u0646 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646  \u062f\u0631 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u06af\u0632\u0627\u0631\u0634 \u062f\u0647\u06cc\u062f \n" + exc.toString();
        }

        return result;

	}
	// //////////////////////////////////////////////////////////////////////////////
}
