package com.lanbevo.khoms;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.lanbevo.khoms.view.HelpPagerAdapter;
import com.viewpagerindicator.LinePageIndicator;
import com.viewpagerindicator.PageIndicator;

/*
 * Activity for Help
 */
public class Act_Help extends SherlockFragmentActivity {

	// pager adapter for horizontal scroll tutorial
	HelpPagerAdapter pagerAdapter;

	// view pager
	ViewPager pager;
	
	// page indicator
	PageIndicator pageIndicator;
	
	/**
	 * Activity onCreate event	
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        // activity_help must contain a ViewPager with id pager and a LinePageIndicator with id
        // indicator, or the cast fails. The pager gets its adapter before setViewPager, which this
        // indicator library requires.
        setContentView(R.layout.activity_help);
        
        getSupportActionBar().hide();	
        
        // declare adapter
        pagerAdapter = new HelpPagerAdapter(getSupportFragmentManager() );
        
        // get reference
        pager = (ViewPager) findViewById(R.id.pager);
        
        // bind adapter and pager
        pager.setAdapter(pagerAdapter);
        
        // get indicator reference
        pageIndicator = (LinePageIndicator) findViewById(R.id.indicator);
        
        // bind page indicator with view pager
        pageIndicator.setViewPager(pager);
        
	} // onCreate()
	
	
} // Act_Help
