/*
 * Cancels the activity's running send task when the progress dialog is cancelled. AsyncTask then
 * skips onPostExecute, so no result is shown.
 */
package com.lanbevo.khoms;

import android.content.DialogInterface;

class SupportCancelListener implements DialogInterface.OnCancelListener
{
	
	final SupportSendTask task;

	SupportCancelListener(SupportSendTask task)
	{
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		task.activity.sendTask.cancel(true);
	}
}
