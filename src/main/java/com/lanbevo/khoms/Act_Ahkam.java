package com.lanbevo.khoms;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.lanbevo.khoms.core.AhkamDatabase;
import com.lanbevo.khoms.core.ImageItem;
import com.lanbevo.khoms.core.KhomsDatabaseAdapter;
import com.lanbevo.khoms.core.NodeItem;
import com.lanbevo.khoms.view.AhkamListAdapter;
import com.lanbevo.khoms.view.MarjaSpinnerAdapter;

import java.util.List;

/*
 * Activity for Ahkam
 */
public class Act_Ahkam extends SherlockActivity implements View.OnClickListener {

	Spinner marjaSpinner ;
	ListView adviceListView ;
	private ImageItem[] marjaItems ; 
	Context context;
	private TextView marjaLabel ;
	SharedPreferences preferences ;
	private NodeItem selectedAdvice;
	private List adviceList;
	private AhkamListAdapter adviceAdapter ;
	private KhomsDatabaseAdapter dbHelper;
	private AhkamDatabase dataSource;
	
	// backButton
	private ImageButton backButton ;	
	
	// selected position
	private static int selectedPosition = 0 ; 
	
	/**
 	* Loads the marja list in spinner
 	*/
	private void loadMarjaSpinner(){
		// declare database
		dbHelper = new KhomsDatabaseAdapter(this);
		dataSource = new AhkamDatabase(this);
		context = this ;
		
		dbHelper.createDatabase();
		preferences = PreferenceManager.getDefaultSharedPreferences(this) ;
		
		// Set Default Marja
		long marjaID = preferences.getLong(getString(R.string.pref_key_marja_id), 1);
		// Copies the general marja choice (default 1) into the Ahkam key on every load,
		// overwriting any earlier Ahkam selection.
		preferences.edit().putLong(getResources().getString(R.string.pref_key_ahkam_marja_id), marjaID).commit();
		
		marjaSpinner = (Spinner) findViewById(R.id.spAhkam_AhkamMarjaList);
		adviceListView = (ListView) findViewById(R.id.lvAhkam_Lst);
		backButton = (ImageButton) findViewById(R.id.imgbtnAhkam_Back);
		backButton.setOnClickListener(this);
 
		//TextView label
		marjaLabel = (TextView) findViewById(R.id.tvAhkam_Marja);
		marjaLabel.setTypeface(Global.beirutFont);
		
		//Get marjas from DB
		dataSource.open() ;
		List MarjaList = dataSource.SELECT_CURSOR_Marja();
		// Every element of the list must be an ImageItem, or toArray throws ArrayStoreException.
		marjaItems = (ImageItem[])MarjaList.toArray(new ImageItem[MarjaList.size()]);
		MarjaSpinnerAdapter spAdapter = new MarjaSpinnerAdapter(this, R.layout.view_marja_spinner_darkitem, marjaItems , 1 );
		marjaSpinner.setAdapter(spAdapter);
		// The database is closed once the adapter holds the array, so the spinner does not depend
		// on an open connection.
		dataSource.close();
		
		//Select the marja in spinner
		long selectedMarjaID = preferences.getLong(getString(R.string.pref_key_ahkam_marja_id) , 1) ;

		//Check for selected marja and auto-select
		for(int i = 0 ; i < MarjaList.size() ; i++)
		{
			// Selects the first marja whose ID matches. If none matches, the spinner stays on its
			// default position.
			if(((ImageItem)MarjaList.get(i)).getID() == selectedMarjaID)
			{
				marjaSpinner.setSelection(i);
				break ;
			}
		}
		
		
	} // loadMarjaSpinner()
	
	/**
 	* Loads Ahkam
 	*/
	private void loadAdvice() {
		//Open db
		dataSource.open();
		//Get selected marjaID
		long selectedMarjaID = preferences.getLong(context.getResources().getString(R.string.pref_key_marja_id) , 1) ;
		// Loads the top-level advice nodes (parent 0) for the marja stored under
		// pref_key_marja_id. selectedPosition is static and outlives this activity. It must be
		// below the list size, or get throws IndexOutOfBoundsException, including on an empty
		// list.
		adviceList = dataSource.SELECT_Advice_ByParentId_HasChild(0, (int)selectedMarjaID);

		((NodeItem)adviceList.get(selectedPosition)).setIs_Selected(true);		
		selectedAdvice = (NodeItem)adviceList.get(selectedPosition);

		//Create Ahkam list adapter
		adviceAdapter = new AhkamListAdapter(context , adviceList);

		//Close Ahkam db
		dataSource.close();

		//Set adapter in ListView
		adviceListView.setAdapter(adviceAdapter);

		//Set listener to list
		adviceListView.setOnItemClickListener(new AhkamItemClickListener(this));
	} //loadAdvice()
	
	/** Marja spinner listener */ 
	AdapterView.OnItemSelectedListener marjaSelectedListener = new AhkamSelectListener(this) ;
	
	/**
	 * Activity onCreate event	
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        // The layout must be set before loadMarjaSpinner. That method looks up the views and
        // assigns marjaSpinner, preferences, context and dataSource, which the listener binding
        // and loadAdvice use.
        setContentView(R.layout.activity_ahkam);
        
        // populate marja spinner
        loadMarjaSpinner();
        
        // bind marja selection listener
        marjaSpinner.setOnItemSelectedListener(marjaSelectedListener);
        
        // load Ahkam
        loadAdvice();
        
        getSupportActionBar().hide();
        
	} // onCreate()
	
	
	/**
	 * Handles the back button
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.imgbtnAhkam_Back:
			// The back image button acts like the system back key.
			super.onBackPressed();
            break ;
		}
		
	} // onClick
	
	/**
	 * Passes the selected item on to the superclass
	 */
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		return super.onOptionsItemSelected(item);

	}

}// Act_Ahkam
