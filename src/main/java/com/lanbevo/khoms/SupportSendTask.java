/*
 * Posts a support request in the background and reports the outcome. onPreExecute shows a
 * cancelable progress dialog. doInBackground posts eight form fields plus a fixed tag and leaves
 * the parsed JSON reply in activity.response. onPostExecute then hands over to showResult on the
 * UI thread. Results travel through fields on Act_Support, not through the task's return value,
 * which is always null.
 */
package com.lanbevo.khoms;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.lanbevo.khoms.components.CustomDialog;
import com.lanbevo.khoms.components.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class SupportSendTask extends AsyncTask<String, String, String>
{
	final Act_Support activity;

	public SupportSendTask(Act_Support activity)
	{
		super();
		this.activity = activity;
	}

	/**
	 * args must hold at least eight values, in this order: email, mobile, pack, verpack, verand,
	 * text, deviceid, extravalue. Fewer values throw ArrayIndexOutOfBoundsException.
	 */
	protected String sendSupport(String... args)
	{
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Building Parameters
		params.add(new BasicNameValuePair("tag", "addsupport"));
		params.add(new BasicNameValuePair("email", args[0]));
		params.add(new BasicNameValuePair("mobile", args[1]));
		params.add(new BasicNameValuePair("pack", args[2]));
		params.add(new BasicNameValuePair("verpack", args[3]));
		params.add(new BasicNameValuePair("verand", args[4]));
		params.add(new BasicNameValuePair("text", args[5]));
		params.add(new BasicNameValuePair("deviceid", args[6]));
		params.add(new BasicNameValuePair("extravalue", args[7]));
		// send the support request to the server
		activity.response = activity.jsonClient.postAndParse("https://vendor.example/support/get.php", params);
		return null;
	}

	protected void showResult(String result)
	{
		activity.progressDialog.dismiss();
		// This is called from onPostExecute, which is already on the UI thread, so runOnUiThread
		// runs the runnable at once. That means supportId is set before the message below is
		// built.
		activity.runOnUiThread(new SupportResultRunnable(this));
		// No reply, or one without success 1, kept no request: no ticket to show.
		if (activity.response == null || activity.response.optInt("success") != 1) {
			new CustomToast(activity.activity, R.string.toast_support_fail);
			return;
		}
		activity.resultDialog = new CustomDialog(activity.activity,null);
		// The message places the new support id between two resource strings.
		activity.resultDialog.setMessage(activity.getResources().getString(R.string.toast_support_send) + " "
				+ activity.supportId + activity.getResources().getString(R.string.toast_support_send_part2));
		activity.resultDialog.setIconType(4);
		activity.resultDialog.setOkText(activity.getResources().getString(R.string.ok));
		activity.resultDialog.show();
	}

	@Override
	protected String doInBackground(String... args)
	{
		return sendSupport(args);
	}

	@Override
	protected void onPostExecute(String result)
	{
		showResult(result);
	}

	@Override	protected void onPreExecute()
	{
		super.onPreExecute();
		activity.progressDialog= new ProgressDialog(activity.activity);
		activity.progressDialog.setIndeterminate(false);
		// The back key can cancel the dialog, and SupportCancelListener turns that into cancelling
		// this task. A tap outside the dialog cannot cancel it.
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.setTitle(activity.getString(R.string.support_progress_sending));
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.setOnCancelListener(new SupportCancelListener(this));
		activity.progressDialog.show();
	}
}
