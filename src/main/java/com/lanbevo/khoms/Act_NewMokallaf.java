/*
 * Shows a paged view as a dialog-style window pinned to the top of the screen, with a ViewPager
 * driven by MainPagerAdapter and next and previous buttons that share one
 * MokallafNavClickListener. The same click listener is handed to MokallafPageListener, which
 * receives the pager's page changes. The previous controls start hidden, and onStop resets the
 * static MokallafFirstFragment.selectedPosition to 0.
 */
package com.lanbevo.khoms;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbevo.khoms.core.KhomsDatabaseAdapter;
import com.lanbevo.khoms.view.MainPagerAdapter;

public class Act_NewMokallaf extends FragmentActivity {
	Context context;

	FragmentPagerAdapter pagerAdapter;

	ViewPager pager;

	KhomsDatabaseAdapter database;
	ImageButton nextButton, previousButton;
	LinearLayout previousLayout, nextLayout;
	TextView nextText, titleText;

	/**
	 * Creates the pager adapter but does not attach it; onCreate sets it on the pager after the
	 * click listener exists.
	 */
	private void initViews() {

		nextButton = (ImageButton) findViewById(R.id.imgbtnNewMokallaf_Next);
		previousButton = (ImageButton) findViewById(R.id.imgbtnNewMokallaf_Previous);
		nextLayout = (LinearLayout) findViewById(R.id.llNewMokallaf_Next);
		previousLayout = (LinearLayout) findViewById(R.id.llNewMokallaf_Previous);
		nextText = (TextView) findViewById(R.id.tvNewMokallaf_Next);
		pager = (ViewPager) findViewById(R.id.pager);
		titleText = (TextView) findViewById(R.id.tvNewMokallaf_Title);
		pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
		database = new KhomsDatabaseAdapter(this);

		
		

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;


		requestWindowFeature(Window.FEATURE_NO_TITLE); // to remove the title bar

		WindowManager.LayoutParams params = getWindow().getAttributes();

		// The window is sized to its content rather than filling the screen, and the attributes
		// object fetched just before gets top gravity.
		getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT); // Configure size the dialog

		params.gravity = Gravity.TOP;

		setContentView(R.layout.activity_newmokallaf);
		initViews();

		((TextView) findViewById(R.id.tvNewMokallaf_Next))
				.setTypeface(Global.byekanFont);
		((TextView) findViewById(R.id.tvNewMokallaf_Previous))
				.setTypeface(Global.byekanFont);
		((TextView) findViewById(R.id.tvNewMokallaf_Title))
				.setTypeface(Global.byekanFont);

		MokallafNavClickListener clickListener = new MokallafNavClickListener(
				this);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new MokallafPageListener(this,
				clickListener));
		// Hidden at start because the pager opens on its first page, where there is no earlier
		// page to go back to.
		previousLayout.setVisibility(View.INVISIBLE);
		
		nextButton.setOnClickListener(clickListener);
		previousButton.setOnClickListener(clickListener);

	}

	@Override
	protected void onStop() {
		// The field is static, so without this reset a later visit would start with the previous
		// selection.
		MokallafFirstFragment.selectedPosition=0;
		super.onStop();
	}
}
