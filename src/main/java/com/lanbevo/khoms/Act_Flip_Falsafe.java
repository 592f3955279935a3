package com.lanbevo.khoms;

import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;
import com.aphidmobile.flip.FlipViewController;
import com.lanbevo.khoms.core.AhkamDatabase;
import com.lanbevo.khoms.view.FalsafeListAdapter;

import java.util.List;

/**
 * User using Falsafe items by Flip View
 *
 */
public class Act_Flip_Falsafe extends SherlockActivity{

	private FlipViewController flipView ;
	
	private List falsafeList ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// Create a new flip view
		flipView = new FlipViewController(this , FlipViewController.HORIZONTAL);
		
		
		// Create the data source
		AhkamDatabase dataSource = new AhkamDatabase(this);
		
		Intent intent = this.getIntent();
		// A missing extra defaults to 1, the same id the chist button sends.
		int selectedFalsafeId = intent.getIntExtra("idfalsafe", 1);

		dataSource.open() ;
		falsafeList = dataSource.Select_Falsafe_ById(selectedFalsafeId);
		
		// Set the list as data source
		flipView.setAdapter(new FalsafeListAdapter(this, falsafeList));
		
		// The database is closed once the list is fetched; the adapter works from that list.
		dataSource.close();
		
		// Set the content view of the Activity
		setContentView(flipView);
	
        getSupportActionBar().hide();	
	}
	
	@Override
	protected void onPause() {

		super.onPause();
		flipView.onPause();
		
	}

	@Override
	protected void onResume() {

		super.onResume();
		flipView.onResume();
		
	}
		
	
	
} // Act_Flip_Falsafe
