/*
 * Applies a successful support reply on the UI thread. When the response has success 1, it stores
 * the returned id in the activity and in preferences, shows that id, saves the sent text to
 * preferences and clears the form. Any other reply leaves everything as it was.
 */
package com.lanbevo.khoms;

import org.json.JSONException;

class SupportResultRunnable implements Runnable
{
	final SupportSendTask task;

	SupportResultRunnable(SupportSendTask task)
	{
		this.task = task;
	}

	@Override
	public void run()
	{
		if (task.activity.response != null)
		{
			try
			{
				if (task.activity.response.getInt("success") == 1)
				{					
					task.activity.supportId = String.valueOf(task.activity.response.getInt("id"));
					// set new support id to preferences
					Global.preferences.edit().putString(task.activity.activity.getResources().getString(R.string.pref_key_support_id), task.activity.supportId).commit();
					task.activity.ticketView.setText(task.activity.supportId);
					// set comment to preferences
					Global.preferences.edit().putString(task.activity.activity.getResources().getString(R.string.pref_key_support_text), task.activity.textInput.getText().toString()).commit();
					// clear input fields
					task.activity.emailInput.setText("");
					task.activity.mobileInput.setText("");
					// The text was saved to preferences above, before it is cleared here.
					task.activity.textInput.setText("");
				}

			}
			catch (JSONException e)
			{
				// A missing or non-integer success or id key lands here, and the fields keep their
				// values.
				e.printStackTrace();
			}
		}
	}
}
