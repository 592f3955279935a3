/*
 * Hosts the activation screen: a three-page ViewPager, a row of tab layouts and indicator buttons
 * above it, and a header showing whether the purchase is recorded. Tapping a tab moves the pager,
 * and ActivationPageListener repaints the tab indicators when the page changes. The header image
 * and postfix text come from ConstantDatabase's purchase flag, read once in onCreate. A scan
 * result returned with request code 1 is copied into ActivationFragment's code field.
 */
package com.lanbevo.khoms.activation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.lanbevo.khoms.Global;
import com.lanbevo.khoms.R;
import com.lanbevo.khoms.core.ConstantDatabase;
import com.viewpagerindicator.LinePageIndicator;

public class Act_Activate extends SherlockFragmentActivity implements View.OnClickListener{
	
	ViewPager pager;
	public ImageButton activeButton,reactiveButton,deactiveButton;
	public TextView activeText,reactiveText,deactiveText;
	RelativeLayout activeLayout,reactiveLayout,deactiveLayout;
	/**
	 * These static references to this activity and its header views are set in onCreate so other
	 * classes can reach them. They point at the most recently created instance.
	 */
	public static Context appContext;
	ConstantDatabase purchaseDb;
	public static ImageView headerImage;
	public static TextView postfixText;
	int currentPage = 0;
	public static Activity currentActivity;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK is handled. The SCAN_RESULT extra replaces the
		// activation code text, so ActivationFragment's field must already be assigned.
		if (requestCode == 1  && resultCode == RESULT_OK) {
			String contents = data.getStringExtra("SCAN_RESULT");
			String formatName = data.getStringExtra("SCAN_RESULT_FORMAT");
		    ActivationFragment.activationCodeField.setText(contents);
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.imgbtnActivity_Back:
				// Calls the superclass back handler directly, so this button acts like the system
				// back key.
				super.onBackPressed();
				break;
			// Page indices are fixed: 0 is deactivation, 1 activation and 2 reactivation, matching
			// ActivationPageListener.
			case R.id.rlActivation_Deactive:
			case R.id.imgDeactive:
				pager.setCurrentItem(0);
				break;
			case R.id.rlActivation_Active:
			case R.id.imgActive:
				pager.setCurrentItem(1);
				break;
			case R.id.rlActivation_Reactive:
			case R.id.imgReActive:
				pager.setCurrentItem(2);
				break;
				
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activation);
		getSupportActionBar().hide();
		
		currentActivity = this;
		headerImage = (ImageView)findViewById(R.id.imgActivation_Header);
		postfixText = (TextView)findViewById(R.id.tvActivation_Postfix);
		postfixText.setTypeface(Global.iranSansLightFont);
		((TextView)findViewById(R.id.tvActivation_Prefix)).setTypeface(Global.iranSansLightFont);
		
		deactiveButton = (ImageButton)findViewById(R.id.imgDeactive);
		activeButton = (ImageButton)findViewById(R.id.imgActive);
		reactiveButton = (ImageButton)findViewById(R.id.imgReActive);
		
		activeText = (TextView)findViewById(R.id.tvActivation_Active);
		activeText.setTypeface(Global.byekanFont);
		reactiveText = (TextView)findViewById(R.id.tvActivation_Reactive);
		reactiveText.setTypeface(Global.byekanFont);
		deactiveText = (TextView)findViewById(R.id.tvActivation_Deactive);
		deactiveText.setTypeface(Global.byekanFont);
		
		((ImageButton)findViewById(R.id.imgbtnActivity_Back)).setOnClickListener(this);
		
		deactiveLayout= (RelativeLayout)findViewById(R.id.rlActivation_Deactive);
		activeLayout= (RelativeLayout)findViewById(R.id.rlActivation_Active);
		reactiveLayout= (RelativeLayout)findViewById(R.id.rlActivation_Reactive);
		activeLayout.setOnClickListener(this);
		deactiveLayout.setOnClickListener(this);
		reactiveLayout.setOnClickListener(this);
		
		activeButton.setOnClickListener(this);
		deactiveButton.setOnClickListener(this);
		reactiveButton.setOnClickListener(this);
		
		appContext = this;
				
		ActivationPagerAdapter pagerAdapter = new ActivationPagerAdapter(getSupportFragmentManager());
		pager = (ViewPager)findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);  
		
		// Page 1 is marked by hand because the page listener is attached only at the end of
		// onCreate and does not see this initial page.
		activeButton.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_indicator_selected));
		reactiveButton.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_indicator_unselected));
		deactiveButton.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_indicator_unselected));
		
		// The screen starts on the activation page, the middle of the three.
		pager.setCurrentItem(1);

		LinePageIndicator indicator = (LinePageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		
		purchaseDb = new ConstantDatabase(this);
		purchaseDb.open();
		// The database is opened and closed around this single read. A missing purchase shows the
		// deactivated icon and the silver postfix; a recorded one shows the active icon and the
		// gold postfix.
		if(!purchaseDb.purchase_Is_purchased())
		{
			((ImageView)findViewById(R.id.imgActivation_Header)).setImageDrawable(this.getResources().getDrawable(R.drawable.ic_isdeactive));
			((TextView)findViewById(R.id.tvActivation_Postfix)).setText(this.getString(R.string.tvActivation_PostfixSilver));
		}
		else
		{
			((ImageView)findViewById(R.id.imgActivation_Header)).setImageDrawable(this.getResources().getDrawable(R.drawable.ic_isactive));
			((TextView)findViewById(R.id.tvActivation_Postfix)).setText(this.getString(R.string.tvActivation_PostfixGold));
		}
		purchaseDb.close();
		
		// The indicator was bound to the pager above and passes page changes on to this listener.
		indicator.setOnPageChangeListener(new ActivationPageListener(this));
	}
	
	
	@Override
    public void onStart() {
        super.onStart();
        
    }
	
	@Override
	public void onDestroy() {
	    super.onDestroy();    
	}
	
}
