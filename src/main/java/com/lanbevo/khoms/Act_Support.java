/*
 * Collects a support message with an e-mail or mobile number and sends it, with app and device
 * details, through SupportSendTask. onCreate binds the views, applies the shared typefaces from
 * Global, and fills the ticket field and message box from Global.preferences. onClick checks
 * network access, then contact details, then message length, and shows a CustomToast for the first
 * check that fails. The back button calls onBackPressed.
 */
package com.lanbevo.khoms;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.lanbevo.khoms.components.CustomDialog;
import com.lanbevo.khoms.components.CustomToast;
import com.lanbevo.khoms.core.AppHelper;

import org.json.JSONObject;

public class Act_Support extends SherlockFragmentActivity implements View.OnClickListener {
	TextView	emailView;
	TextView	mobileView;
	TextView	textView;
	TextView	headerView;
	TextView	headerTitleView;
	TextView	ticketView;
	TextView	ticketLabelView;
	EditText	emailInput;
	EditText	mobileInput;
	EditText	textInput;
	Button		sendButton;
	Activity	activity;

	String			supportId;
	CustomDialog	resultDialog;
	ProgressDialog	progressDialog;
	/**
	 * Replaced by a new task on each send that passes all checks.
	 */
	SupportSendTask	sendTask;

	JsonHttpClient	jsonClient	= new JsonHttpClient();
	JSONObject		response;

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnSupport_Send) {
			AppHelper appHelper = new AppHelper();
			// The network check comes first, so with no connection the form is not validated at
			// all.
			if (appHelper.NetworkConnection()) {
				if (this.mobileInput.getText().toString().length() >= 11 || (this.emailInput.getText().toString().contains("@") && this.emailInput.getText().toString().contains("."))) {
					// The message needs at least two characters.
					if (this.textInput.getText().toString().length() > 1) {
						String appVersion = new AppHelper().Get_AppVersion(this);
						String androidVersion = String.valueOf(Build.VERSION.SDK_INT);
						String deviceId = new AppHelper().Get_DeviceID(this);
						// Brand and store type are joined with "$" into one field.
						String deviceBrand = new AppHelper().Get_DeviceBrand() + "$" + AppHelper.store.toString();

						this.sendTask = new SupportSendTask(this);
						// The eight strings go in position order: e-mail, mobile, package name,
						// app version, SDK level, message, device id, brand. Their order here must
						// match how SupportSendTask reads them.
						this.sendTask.execute(this.emailInput.getText().toString(), this.mobileInput.getText().toString(), this.activity.getPackageName(), appVersion, androidVersion, this.textInput.getText().toString(), deviceId, deviceBrand);
					} else {
						new CustomToast(this.activity, R.string.toast_fill_text);
					}
				} else {
					new CustomToast(this.activity, R.string.toast_fill_email_phone);
				}
			} else {
				new CustomToast(this.activity, R.string.inventory_fail);
			}
		} else if (v.getId() == R.id.imgbtnActivity_Back) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_support);
		getSupportActionBar().hide();
		this.activity = this;
		this.emailView = (TextView) this.findViewById(R.id.tvSupport_Email);
		this.mobileView = (TextView) this.findViewById(R.id.tvSupport_Mobile);
		this.textView = (TextView) this.findViewById(R.id.tvSupport_Text);
		this.headerView = (TextView) this.findViewById(R.id.tvSupport_Header);
		this.headerTitleView = (TextView) this.findViewById(R.id.tvSupport_HeaderTitle);
		this.emailInput = (EditText) this.findViewById(R.id.etSupport_Email);
		this.mobileInput = (EditText) this.findViewById(R.id.etSupport_Mobile);
		this.textInput = (EditText) this.findViewById(R.id.etSupport_Text);
		this.sendButton = (Button) this.findViewById(R.id.btnSupport_Send);

		this.ticketView = (TextView) this.findViewById(R.id.tvSupport_Ticket2);
		this.ticketLabelView = (TextView) this.findViewById(R.id.tvSupport_Ticket_lbl);

		// Both typefaces and Global.preferences are static fields filled in Global.onCreate, which
		// runs before any activity when Global is the application class.
		this.emailView.setTypeface(Global.byekanFont);
		this.mobileView.setTypeface(Global.byekanFont);
		this.textView.setTypeface(Global.byekanFont);
		this.emailInput.setTypeface(Global.byekanFont);
		this.mobileInput.setTypeface(Global.byekanFont);
		this.textInput.setTypeface(Global.byekanFont);
		this.headerView.setTypeface(Global.byekanFont);
		this.headerTitleView.setTypeface(Global.byekanFont);
		this.sendButton.setTypeface(Global.byekanFont);
		this.ticketView.setTypeface(Global.byekanFont);

		// Only the ticket label uses the light face.
		this.ticketLabelView.setTypeface(Global.iranSansLightFont);

		this.sendButton.setOnClickListener(this);

		// "-" is shown when no support id has been stored.
		this.supportId = Global.preferences.getString(this.getString(R.string.pref_key_support_id), "-");

		this.ticketView.setText(this.supportId);

		// Restores the saved draft message, or leaves the box empty.
		this.textInput.setText(Global.preferences.getString(this.getString(R.string.pref_key_support_text), ""));

		ImageButton back = (ImageButton) this.findViewById(R.id.imgbtnActivity_Back);
		back.setOnClickListener(this);
	}
}
