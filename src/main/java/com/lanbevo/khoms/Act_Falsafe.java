/*
 * Shows a menu of four book image buttons and a back button. Each book opens Act_Flip_Falsafe with
 * an int extra "idfalsafe" that selects which falsafe items that activity loads from
 * AhkamDatabase. Back returns to the previous screen. onCreate must inflate activity_falsafe
 * before initViews looks up the buttons and registers this activity as their click listener.
 */
package com.lanbevo.khoms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.actionbarsherlock.app.SherlockActivity;

/*
 * Activity for Falsafe 
 */
public class Act_Falsafe extends SherlockActivity implements View.OnClickListener {

	/**Activity Context*/
	private Context context;
	
	ImageButton backButton;
	private ImageButton asarButton,salButton,vojobButton,chistButton;
	
	/**
	 * initializes the activity
	 * assigns View references 
	 */
	private void initViews() {
		
		// get context
		context = this;
		
		backButton = (ImageButton) findViewById(R.id.imgbtnFalsafe_Back);
		chistButton = (ImageButton) findViewById(R.id.imgBook_khoms_chist);
		salButton = (ImageButton) findViewById(R.id.imgBook_khoms_sal);
		vojobButton = (ImageButton) findViewById(R.id.imgBook_khoms_vojob);
		asarButton = (ImageButton) findViewById(R.id.imgBook_khoms_falsafe_asar);
		chistButton.setOnClickListener(this);
		salButton.setOnClickListener(this);
		vojobButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		asarButton.setOnClickListener(this);

	} // initViews()
			
	/**
	 * onClick events for Views
	 */
	@Override
	public void onClick(View v) {
		
		
		// Left unassigned here; each book case creates its own explicit Intent, and the back case
		// never uses it.
		Intent intent;
		switch (v.getId()) {
			case R.id.imgbtnFalsafe_Back:
				super.onBackPressed();
                break ;
			// Ids do not follow button order: chist sends 1, falsafe_asar 2, sal 3 and vojob 4.
			// The key "idfalsafe" must match the one Act_Flip_Falsafe reads, which uses 1 when the
			// extra is absent.
			case R.id.imgBook_khoms_chist:
				intent = new Intent(this , Act_Flip_Falsafe.class);
				intent.putExtra("idfalsafe", 1);
				startActivity(intent);
				break;

			case R.id.imgBook_khoms_sal:
				intent = new Intent(this , Act_Flip_Falsafe.class);
				intent.putExtra("idfalsafe", 3);
				startActivity(intent);
				break;
			case R.id.imgBook_khoms_vojob:
				intent = new Intent(this , Act_Flip_Falsafe.class);
				intent.putExtra("idfalsafe", 4);
				startActivity(intent);
				break;
			case R.id.imgBook_khoms_falsafe_asar:
				intent = new Intent(this , Act_Flip_Falsafe.class);
				intent.putExtra("idfalsafe", 2);
				startActivity(intent);
				break;
		}
		
			
	} // onClick

	/**
	 * Activity onCreate event	
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_falsafe);
        
        // declare views
        initViews()	;
        
        getSupportActionBar().hide();
        
	} // onCreate()
	
	/**
	 * Passes the selected item on to the superclass
	 */
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		// No menu handling of its own; the action bar is hidden in onCreate, so this just defers
		// to SherlockActivity.
		return super.onOptionsItemSelected(item);

	}
		
} // Act_Falsafe
