/*
 * Activation screen. onCreateView inflates the layout and styles the views through bindViews, sets
 * the header from the purchase state, and hides the activation-code row for some stores. It also
 * fills in the device id and, if the hosting intent carries a refreshToken, starts
 * AccessTokenTask. A click on the activate button checks the input and starts ActivationTask with
 * form and device strings; the buy button opens a store page. Several views are static, so
 * UserInfoUpdater and other classes write into them without a fragment reference, and each new
 * view replaces the previous ones.
 */
package com.lanbevo.khoms.activation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbevo.khoms.Global;
import com.lanbevo.khoms.R;
import com.lanbevo.khoms.components.CustomToast;
import com.lanbevo.khoms.core.AppHelper;
import com.lanbevo.khoms.core.ConstantDatabase;
import com.lanbevo.khoms.core.StoreType;

public class ActivationFragment extends com.actionbarsherlock.app.SherlockFragment implements
		View.OnClickListener {
	int mode = 0;

	/**
	 * Static, so other classes reach these views through the class. bindViews reassigns them on
	 * every onCreateView.
	 */
	public static EditText activationCodeField;
	public static EditText deviceIdField;

	public static EditText nameField;
	public static EditText emailField;
	public static EditText phoneField;

	Button buyButton;
	public static Button activateButton;
	public static Button barcodeButton;

	Button shahrdariButton;
	TextView headerText;
	String pendingText = "";
	String pendingCode = "";

	public Activity activity;

	/**
	 * Read from the hosting activity's intent in onCreateView. AccessTokenTask and UserInfoTask
	 * read them on their background threads.
	 */
	String refreshToken;
	String username;
	/**
	 * Set by AccessTokenResultHandler on success, before UserInfoTask sends it.
	 */
	String accessToken;

	LinearLayout buyLayout;

	/**
	 * statusText shows progress text and HTTP status codes from the tasks. statusText2 holds
	 * "username , refreshToken", and the activate path checks its text.
	 */
	TextView statusText;
	TextView statusText2;

	LinearLayout loadingLayout;

	public static ActivationFragment newInstance() {
		ActivationFragment f = new ActivationFragment();

		return f;
	}

	public ActivationFragment() {

	}

	/**
	 * Must run before any other use of these fields, because onCreateView and the click handlers
	 * dereference them. It also captures the activity that is later used for toasts, dialogs and
	 * runOnUiThread.
	 */
	private void bindViews(View v) {
		activity = getActivity();
		shahrdariButton = (Button) v.findViewById(R.id.btnActive_Shahrdari);
		shahrdariButton.setTypeface(Global.byekanFont);

		activationCodeField = (EditText) v
				.findViewById(R.id.etActivate_ActivationCode);
		activationCodeField.setTypeface(Global.byekanFont);

		loadingLayout = (LinearLayout) v
				.findViewById(R.id.llActive_ShahrdariLoading);

		buyLayout = (LinearLayout) v.findViewById(R.id.llActivate_Buy);
		headerText = (TextView) v.findViewById(R.id.tvActive_Header);

		deviceIdField = (EditText) v.findViewById(R.id.etActivate_DeviceId);

		nameField = (EditText) v.findViewById(R.id.etActivate_Name);
		nameField.setTypeface(Global.linerScreenFont);
		emailField = (EditText) v.findViewById(R.id.etActivate_Email);
		emailField.setTypeface(Global.linerScreenFont);
		phoneField = (EditText) v.findViewById(R.id.etActivate_Phone);
		phoneField.setTypeface(Global.byekanFont);

		buyButton = (Button) v.findViewById(R.id.btnActivate_Buy);
		buyButton.setTypeface(Global.byekanFont);

		barcodeButton = (Button) v.findViewById(R.id.btnActivate_Barcode);
		barcodeButton.setTypeface(Global.byekanFont);
		activateButton = (Button) v.findViewById(R.id.btnActivate_Activate);
		activateButton.setTypeface(Global.byekanFont);

		statusText = (TextView) v.findViewById(R.id.tvActive_Show);
		statusText2 = (TextView) v.findViewById(R.id.tvActive_Show2);

		headerText.setTypeface(Global.iranSansLightFont);

		TextView tv = (TextView) v.findViewById(R.id.tvActivate_DeviceId);
		tv.setTypeface(Global.linerScreenFont);

		tv = (TextView) v.findViewById(R.id.tvActivate_ActivationCode);
		tv.setTypeface(Global.linerScreenFont);

		tv = (TextView) v.findViewById(R.id.tvActivate_Email);
		tv.setTypeface(Global.linerScreenFont);

		tv = (TextView) v.findViewById(R.id.tvActivate_Name);
		tv.setTypeface(Global.linerScreenFont);

		tv = (TextView) v.findViewById(R.id.tvActivate_Phone);
		tv.setTypeface(Global.linerScreenFont);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnActivate_Barcode) {
			barcodeButton.setOnClickListener(new BarcodeClickListener(this));
		} else if (v.getId() == R.id.btnActivate_Buy) {
			// Opens the product page in whatever app handles ACTION_VIEW for the link.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri
					.parse("http://store.example/%D9%BE%DB%8C%D8%B4-%D9%81%D8%A7%DA%A9%D8%AA%D9%88%D8%B1/?alnidpro=367"));
			startActivity(intent);
		} else if (v.getId() == R.id.btnActivate_Activate) {
			// These special names offer to reset the locally stored activation file
			if (nameField.getText().toString().equalsIgnoreCase("rubik")
					|| nameField.getText().toString().equals("روبیک")
					|| nameField.getText().toString().equals("روبيک")) {

				// The positive button is labelled "no" and only dismisses the dialog. The negative
				// button, labelled "yes", runs ResetConfirmListener.
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						new ContextThemeWrapper(activity,
								R.style.AlertDialogCustom));
				alertDialogBuilder
						.setMessage(R.string.dlgActivation_Reset)
						.setPositiveButton(R.string.no,
								new DismissClickListener(this))
						.setNegativeButton(R.string.yes,
								new ResetConfirmListener(this));

				alertDialogBuilder.create();
				alertDialogBuilder.show();
			} else if (!AppHelper.store.equals(StoreType.BAZAAR)
					&& !AppHelper.store.equals(StoreType.MYKET)
					&& !AppHelper.store.equals(StoreType.IRANAPPS)
					&& !AppHelper.store.equals(StoreType.AVVALMARKET)
					&& !AppHelper.store.equals(StoreType.ZHUBIN)
					&& activationCodeField.getText().toString().length() < 1) {
				// Only stores outside the five listed need an activation code. For example, with
				// store SHAHRDARI and an empty code field, this toast is shown and nothing is
				// sent.
				Toast.makeText(activity, R.string.fill_the_Activation,
						Toast.LENGTH_LONG).show();
				activationCodeField.requestFocus();
			} else {
				if (AppHelper.NetworkConnection()) {
					boolean goOn = true;
					if (AppHelper.store.equals(StoreType.SHAHRDARI)) {
						// For SHAHRDARI, activation is held back with an authorize toast while
						// statusText2 reads exactly "null". goOn carries that veto to the launch
						// below.
						if (statusText2.getText().toString().equals("null")) {
							new CustomToast(Act_Activate.currentActivity,
									R.string.toastActivation_ManMailAuthorize);
							goOn = false;
						}
					}
					if (goOn) {
						String packageName = Global.getAppContext()
								.getApplicationContext().getPackageName();
						String appName = new AppHelper()
								.Get_AppVersion(Global.getAppContext());
						// ActivationTask.mode is a static shared with the deactivate and
						// reactivate screens, so it is set right before each execute to choose the
						// action.
						ActivationTask.mode = ActivationAction.activate.ordinal();
						// Eight positional strings in this order: activation code, device id,
						// name, email, phone, SDK level, app version, package name.
						new ActivationTask()
								.execute(new String[] {
										activationCodeField.getText()
												.toString(),
										deviceIdField.getText().toString(),
										nameField.getText().toString(),
										emailField.getText().toString(),
										phoneField.getText().toString(),
										String.valueOf(Build.VERSION.SDK_INT),
										appName, packageName });
					}
				} else {
					// With no network connection, nothing is sent and only this toast appears.
					Toast.makeText(activity, R.string.inventory_fail,
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_active, container, false);
		bindViews(v);

		loadingLayout.setVisibility(View.GONE);
		// Get the data from database
		ConstantDatabase db = new ConstantDatabase(Act_Activate.appContext);
		db.open();

		if (db.purchase_Is_purchased())
			headerText.setText(getResources().getString(
					R.string.tvActivation_Header_Active_Activate));
		else
			headerText.setText(getResources().getString(
					R.string.tvActivation_Header_Active));

		db.close();
		activateButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		barcodeButton.setOnClickListener(this);

		// These five stores hide the activation-code row, which matches the onClick rule that only
		// other stores must enter a code.
		if (AppHelper.store == StoreType.BAZAAR
				|| AppHelper.store == StoreType.MYKET
				|| AppHelper.store == StoreType.IRANAPPS
				|| AppHelper.store == StoreType.AVVALMARKET
				|| AppHelper.store == StoreType.ZHUBIN) {
			v.findViewById(R.id.llActive_ActiveCode).setVisibility(View.GONE);
		} else {
			v.findViewById(R.id.llActive_ActiveCode).setVisibility(View.VISIBLE);
		}

		// Set the deviceId
		deviceIdField.setText(new AppHelper().Get_DeviceID(getActivity()));

		Intent intent = activity.getIntent();
		// getStringExtra returns null when the extra is absent. Only a non-null, non-empty
		// refreshToken starts the token exchange.
		refreshToken = intent.getStringExtra("refreshToken");
		username = intent.getStringExtra("username");
		if (refreshToken != null && !refreshToken.equals("")) {
			statusText2.setText(username + " , " + refreshToken);
			// UserInfoTask sends accessToken, so AccessTokenResultHandler starts it once it is set.
			new AccessTokenTask(this).execute(new String[] {});
		}

		// SHAHRDARI shows the login button and hides the buy row; every other store gets the
		// reverse.
		if (AppHelper.store == StoreType.SHAHRDARI) {
			shahrdariButton.setVisibility(View.VISIBLE);
			buyLayout.setVisibility(View.GONE);
		} else {
			buyLayout.setVisibility(View.VISIBLE);
			shahrdariButton.setVisibility(View.GONE);
			shahrdariButton.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		}

		// Set for every store; for stores other than SHAHRDARI the button is hidden.
		shahrdariButton.setOnClickListener(new LoginClickListener(this));

		return v;
	}

}
