package com.lanbevo.khoms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.lanbevo.khoms.core.KhomsDatabaseAdapter;
import com.lanbevo.khoms.view.MoneyListAdapter;

import java.util.List;

/*
 * Activity for Calculate
 */
public class Act_Calculate extends SherlockActivity implements View.OnClickListener {

	/**
	 * These fields are static so refreshTotals can be called without an instance. They point at
	 * the views and context of the last activity that ran initViews. Calling refreshTotals before
	 * that throws NullPointerException.
	 */
	static KhomsDatabaseAdapter dbHelper;
	static Context context;
	static MoneyListAdapter moneyAdapter ;
	static ListView moneyListView;
	
	public static TextView sumMoneyView, sumKhomsView;
	
	static List moneyList;
	
	/**For Back Button*/
	ImageButton backButton;
	
	/** for Add button*/
	Button addButton;
	
	/**
	 * Refers to the Views of total money and total khoms and calculates them
	 */
	public static void refreshTotals() {
		
		dbHelper.open();
		moneyList = dbHelper.SELECT_Money();
		moneyAdapter = new MoneyListAdapter(context, moneyList);
		
		sumMoneyView.setText(NumberFormatter.formatWithSeparators(Long.toString(dbHelper.SumPrice_Money()))) ;
		// Khoms is one fifth of the summed money, using long division that truncates: 1,000,999
		// gives 200,199. The sum is queried a second time here.
		sumKhomsView.setText(NumberFormatter.formatWithSeparators(Long.toString(dbHelper.SumPrice_Money()/5))) ;
		dbHelper.close();
		
		// The list and adapter are rebuilt from a fresh query on each call, so the list matches
		// the database at that moment.
		moneyListView.setAdapter(moneyAdapter);
		
	} // refreshTotals()

	/**
	 * initializes the activity
	 * sets font and assigns View references 
	 */
	private void initViews() {
		
		// get database
		dbHelper = new KhomsDatabaseAdapter(this);
		context = this;

		backButton = (ImageButton) findViewById(R.id.imgbtnCalculate_Back);
		addButton = (Button) findViewById(R.id.btnCalculate_Add);
		sumMoneyView = (TextView) findViewById(R.id.tvCalculate_SumMoney);
		sumKhomsView = (TextView) findViewById(R.id.tvCalculate_SumKhoms);
		moneyListView = (ListView) findViewById(R.id.lvCalculate_Money);
		
		addButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
	} // initViews()
			
	/**
	 * onClick events for Views
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.btnCalculate_Add:
			// Beginning adding money to data-base
			Intent newKhomsActivity = new Intent(this, Act_NewMokallaf.class);
			// The totals on this screen change only when refreshTotals runs again; returning from
			// the new activity does not call it here.
			startActivity(newKhomsActivity);
			break;
				
		case R.id.imgbtnCalculate_Back:
			super.onBackPressed();
            break ;
		}
		
	} // onClick

	/**
	 * Activity onCreate event	
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        // initViews must run before refreshTotals, which uses the database helper and views
        // assigned there.
        setContentView(R.layout.activity_calculate);
        
        // declarea views
        initViews();
        
        getSupportActionBar().hide();
        
        //Set Fonts
        addButton.setTypeface(Global.byekanFont) ; 
        sumMoneyView.setTypeface(Global.byekanFont);
        sumKhomsView.setTypeface(Global.byekanFont) ;        
        TextView moneyFixedLabel = (TextView) findViewById(R.id.tvCalculate_SumMoneyConst);
    	moneyFixedLabel.setTypeface(Global.byekanFont);
    	        
        TextView khomsFixedLabel = (TextView) findViewById(R.id.tvCalculate_SumKhomsConst);
        khomsFixedLabel.setTypeface(Global.byekanFont);
        
        // Load Data List
        refreshTotals();
        
	} // onCreate()
	
	/**
	 * Passes the selected item on to the superclass
	 */
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		return super.onOptionsItemSelected(item);

	}
		
} // Act_Calculate
