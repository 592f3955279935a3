/*
 * Deactivation screen. onCreateView inflates frag_deactive, styles the header and the button with
 * the global fonts, and wires the button to DeactivateClickListener, which starts the deactivation
 * request.
 */
package com.lanbevo.khoms.activation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbevo.khoms.Global;
import com.lanbevo.khoms.R;
import com.lanbevo.khoms.core.KhomsDatabaseAdapter;

public class DeactiveFragment extends com.actionbarsherlock.app.SherlockFragment {
	int mode = 0;
	ImageView headerImage;
	TextView postfixText;
	/**
	 * Static, so it can be reached without a fragment instance. Each onCreateView replaces it.
	 */
	public static Button deactivateButton;
	
	String pendingText = "";
	String pendingCode = "";

	public static DeactiveFragment newInstance() {
		DeactiveFragment f = new DeactiveFragment();
		
		return f;
	}
	
	public DeactiveFragment() {
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_deactive, container, false);
		// These two views are looked up in the hosting activity's layout, not in the view just
		// inflated. findViewById gives null unless the activity already holds those ids.
		headerImage = (ImageView) getActivity().findViewById(R.id.imgActivation_Header);
		postfixText = (TextView) getActivity().findViewById(R.id.tvActivation_Postfix);
		
		
		deactivateButton = (Button) v.findViewById(R.id.btnDeActive_Deactivate);
		deactivateButton.setTypeface(Global.byekanFont);
		
		TextView tv = (TextView) v.findViewById(R.id.tvDeActive_Header);
		tv.setTypeface(Global.iranSansLightFont);
		
		KhomsDatabaseAdapter db = new KhomsDatabaseAdapter(Act_Activate.appContext);
		deactivateButton.setOnClickListener(new DeactivateClickListener(this));
		
		return v;
	}
	
}
