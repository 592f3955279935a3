/*
 * Sends a market-purchase activation to the server off the UI thread and records the outcome in
 * local purchase storage. When the static mode is 0, doInBackground passes nine string arguments
 * to ActivationWebService.activateMarket. onPostExecute splits the "status_message" reply, updates
 * the stored flag and Act_Main.isPurchased, and shows the message as a toast.
 */
package com.lanbevo.khoms.activation;

import android.app.Activity;
import android.os.AsyncTask;

import com.lanbevo.khoms.Act_Main;
import com.lanbevo.khoms.components.CustomToast;
import com.lanbevo.khoms.core.ConstantDatabase;

public class MarketActivationTask extends AsyncTask<String, String, String>
{
	/**
	 * Static and separate from ActivationTask.mode; PurchaseListener sets it to activate before
	 * creating a task.
	 */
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
		return doActivation(params);
	}
	// //////////////////////////////////////////////////////////////////////////////
	@Override
	protected void onPostExecute(String result)
	{
        onMarketResult(result);
	}
	// //////////////////////////////////////////////////////////////////////////////
	// called on activation result procedure
	protected void onMarketResult(String result)
	{
		// Needs Act_Activate_Market.appContext set; the helper is opened and closed around each
		// use.
		store = new ConstantDatabase(Act_Activate_Market.appContext);
	    
    	// extract status and message
        try
        {
	        // Replies without "_" (an empty result or a callService error text) change nothing.
	        if (result.indexOf("_") >= 0)
	        {
	        	// default value set to activate
	        	if(mode == ActivationAction.deactivate.ordinal())	// اگر دی اکتیو کردن باشد
	        	{
		        	String okStr = result.substring(0, result.indexOf("_"));
		        	if (okStr.equalsIgnoreCase("true"))	// if status is true
		        	{
		        		// remove purchase status
		        		store.open();
		        		store.purchase_Active(false);
		        		store.close();
		        	}        		
	        	}
	        	else	// در حالت عادی
	        	{
		        	String okStr = result.substring(0, result.indexOf("_"));
		        	if (okStr.equalsIgnoreCase("true"))	// if status is true
		        	{
		        		// save purchase status
		        		store.open();
		        		store.purchase_Active(true);
		        		store.close();
		        	}
	        	}

		        // display server response as toast
	        	new CustomToast((Activity) Act_Activate_Market.appContext, result.substring(result.indexOf("_") + 1));
	    		// read the stored purchase status
	    		store.open();
	    		// Reads the flag back from storage, so Act_Main.isPurchased reflects what was
	    		// saved, not just this reply.
	    		Act_Main.isPurchased = store.purchase_Is_purchased();
	    		store.close();
	    		
	        }
        }
        catch(Exception exc)
    	{
    	}
	}
	// //////////////////////////////////////////////////////////////////////////////
	protected String doActivation(String... f)
	{
		result = "";

        try
        {
            // Only mode 0 sends a request; any other mode returns "", which onMarketResult
            // ignores.
            switch (mode)
            {
                case 0:
                	// Argument order: access code, device id, name, email, phone, OS version, app
                	// version, product, token; fewer than nine throws into the fallback below.
                	result = new ActivationWebService().activateMarket(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8]);
                    break;
            }

        }
        catch (Exception exc)
        {
        	// Starts with "false_" so onMarketResult leaves the flag alone and toasts the
        	// remaining text with the exception appended.
        	result = "false_\u062e\u0637\u0627\u06cc \u067e\u06cc\u0634 \u0628\u06cc\u0646\u06cc \u0646\u0634\u062f\u0647 \n  \u0644\u0637\u0641\u0627 \u0627\u06cc\u0646 \u0645\u0648\u0631\u062f \u0631\u0627 \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0627\u0645\u06a9\u0627\u0646 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646  \u062f\u0631 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u06af\u0632\u0627\u0631\u0634 \u062f\u0647\u06cc\u062f \n" + exc.toString();
        }

        return result;

	}
	// //////////////////////////////////////////////////////////////////////////////
}
