/*
 * Reactivation screen. It styles its header and button. A click with a network connection sets
 * ActivationTask.mode to already_activated and starts ActivationTask with one empty string;
 * without a connection it shows the connection-failure toast.
 */
package com.lanbevo.khoms.activation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbevo.khoms.Global;
import com.lanbevo.khoms.R;
import com.lanbevo.khoms.core.AppHelper;

public class ReactiveFragment extends com.actionbarsherlock.app.SherlockFragment implements
		View.OnClickListener {
	public static ReactiveFragment newInstance() {
		return new ReactiveFragment();
	}

	Button reactivateButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_reactive, container, false);

		TextView tv = (TextView) v.findViewById(R.id.tvReActive_Header);
		tv.setTypeface(Global.iranSansLightFont);

		reactivateButton = (Button) v.findViewById(R.id.btnReActive_ReActivate);
		reactivateButton.setTypeface(Global.byekanFont);
		reactivateButton.setOnClickListener(this);

		return v;
	}

	@Override
	public void onClick(View v) {
		if (AppHelper.NetworkConnection()) {
			// mode is a static shared with the activate and deactivate screens, so it is set
			// immediately before execute to choose this action.
			ActivationTask.mode = ActivationAction.already_activated.ordinal();
			new ActivationTask().execute(new String[]{""});
		} else {
			// The toast uses the application context from Act_Activate.appContext, not this
			// fragment's activity.
			Toast.makeText(Act_Activate.appContext.getApplicationContext(),
					R.string.inventory_fail, Toast.LENGTH_SHORT).show();
		}
	}

}
