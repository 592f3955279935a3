/*
 * Hosts the home screen: menu buttons that launch Act_Ahkam, Act_Falsafe, Act_Calculate and
 * Act_Questions, a spinner of marja entries read from AhkamDatabase, and a left navigation drawer.
 * onCreate inflates the layout and binds views, starts ServiceMessage_Khoms when it is not
 * running, runs ActivationCheckTask, and reads the purchase flag into the static isPurchased. It
 * then fills the spinner and restores the saved marja choice from shared preferences. The FAQ
 * button opens the questions screen only while isPurchased is true and otherwise starts
 * AppHelper's activation intent. onPostCreate opens the help screen once on first run.
 */
package com.lanbevo.khoms;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lanbevo.khoms.activation.ActivationCheckTask;
import com.lanbevo.khoms.core.AhkamDatabase;
import com.lanbevo.khoms.core.AppHelper;
import com.lanbevo.khoms.core.ConstantDatabase;
import com.lanbevo.khoms.core.ImageItem;
import com.lanbevo.khoms.core.StoreType;
import com.lanbevo.khoms.database.Act_Database;
import com.lanbevo.khoms.message.Act_Message;
import com.lanbevo.khoms.message.ServiceMessage_Khoms;
import com.lanbevo.khoms.view.DrawerMenuAdapter;
import com.lanbevo.khoms.view.MarjaSpinnerAdapter;
import com.lanbevo.khoms.view.MenuItemWrapper;

import java.util.List;

public class Act_Main extends SherlockActivity implements
		View.OnClickListener {
	

	ConstantDatabase marjaDatabase;
	AhkamDatabase adviceDatabase;
	ImageButton showDrawerButton, ahkamImageButton, falsafeImageButton,
			calculateImageButton, faqImageButton;
	Button ahkamButton, falsafeButton, faqButton, calculateButton;
	Spinner marjaSpinner;
	AdapterView.OnItemSelectedListener marjaSelectionListener;
	ImageItem[] marjaList;
	ImageView marjaImage;
	/**
	 * Static, so other code can read it without this instance; onCreate sets it from
	 * ConstantDatabase and onClick reads it to decide whether the questions screen opens.
	 */
	public static boolean isPurchased;
	/**
	 * Holds this activity, assigned in initViews; the activation intents and the database screen
	 * intent are built from it.
	 */
	public static Context appContext;
	boolean drawerOpened = false;
	SharedPreferences preferences;
	
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private ActionBarDrawerToggle drawerToggle;
	
	/**
	 * The listener is built here, before onCreate, with a reference to this activity, and is
	 * attached to the spinner only near the end of onCreate.
	 */
	public Act_Main() {
		marjaSelectionListener = new MainMarjaSelectListener(this);
	}

	/**
	 * Must run after setContentView, since every lookup reads the inflated activity_main layout;
	 * it also creates both database helpers and the preferences that onCreate and onPostCreate
	 * read next.
	 */
	private void initViews() {
		marjaDatabase = new ConstantDatabase(this);
		adviceDatabase = new AhkamDatabase(this);
		appContext = this;
		showDrawerButton = (ImageButton)findViewById(R.id.btnMain_ShowDrawer);
		// فهرست ها
		ahkamButton = (Button) findViewById(R.id.btnMain_Ahkam);
		falsafeButton = (Button) findViewById(R.id.btnMain_Falsafe);
		calculateButton = (Button) findViewById(R.id.btnMain_Calculate);
		faqButton = (Button) findViewById(R.id.btnMain_faq);
		ahkamImageButton = (ImageButton) findViewById(R.id.imgbtnMain_Ahkam);
		falsafeImageButton = (ImageButton) findViewById(R.id.imgbtnMain_Falsafe);
		calculateImageButton = (ImageButton) findViewById(R.id.imgbtnMain_Calculate);
		faqImageButton = (ImageButton) findViewById(R.id.imgbtnMain_faq);
		// مراجع
		marjaSpinner = (Spinner) findViewById(R.id.spMain_MarjaList);
		marjaImage = (ImageView) findViewById(R.id.imgMain_Marja);
		preferences=PreferenceManager.getDefaultSharedPreferences(this);
		// فهرست ها
		ahkamButton.setOnClickListener(this);
		falsafeButton.setOnClickListener(this);
		calculateButton.setOnClickListener(this);
		faqButton.setOnClickListener(this);
		ahkamImageButton.setOnClickListener(this);
		calculateImageButton.setOnClickListener(this);
		falsafeImageButton.setOnClickListener(this);
		faqImageButton.setOnClickListener(this);

	}

	/**
	 * Called from onCreate and again from onStart, so on first launch it runs twice, and each run
	 * replaces the drawer adapter, item listener and toggle.
	 */
	private void initDrawer() {
		drawerLayout =
				(DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList =
				(ListView) findViewById(R.id.left_drawer);
		String[] drawerTitles = getResources().getStringArray(R.array.array_drawer);
		// Icons are set by fixed index 0 to 7, matching the rows selectDrawerItem handles;
		// array_drawer must hold at least eight titles or these writes throw
		// ArrayIndexOutOfBoundsException, and any extra rows get a null icon.
		Object[] drawerIcons =new Object[drawerTitles.length];
		drawerIcons[0]=R.drawable.ic_logotext_navig;
		drawerIcons[1]=R.drawable.ic_drawer_help;
		drawerIcons[2]=R.drawable.ic_drawer_message;
		drawerIcons[3]=R.drawable.ic_drawer_rating;
		drawerIcons[4]=R.drawable.ic_drawer_database;
		drawerIcons[5]=R.drawable.ic_drawer_activation;
		drawerIcons[6]=R.drawable.ic_drawer_support;
		drawerIcons[7]=R.drawable.ic_drawer_aboutus;
		DrawerMenuAdapter adapter=	new DrawerMenuAdapter(getApplicationContext(), R.id.abs__action_bar,R.id.abs__action_bar_container, drawerIcons, drawerTitles);
		
		drawerList.setAdapter(adapter);
		
		drawerList.setOnItemClickListener(new DrawerItemClickListener());
		
		drawerToggle =
				new ActionBarDrawerToggle(this, drawerLayout,
						R.drawable.ic_drawer_light,
						R.string.app_name,
						R.string.app_name);
	drawerToggle.syncState();
		
		
		drawerLayout.setDrawerListener(drawerToggle);
		
		// set drawer width
		int width =
				getResources().getDisplayMetrics().widthPixels <= 480 ?getResources().getDisplayMetrics().widthPixels /2+50
						:  getResources().getDisplayMetrics().widthPixels /2;
		// The width just computed is half the screen, plus 50 pixels on screens 480 pixels wide or
		// narrower: a 480-pixel screen gives 290, a 720-pixel screen gives 360.
		DrawerLayout.LayoutParams params =
				(DrawerLayout.LayoutParams) drawerList.getLayoutParams();
				
		params.width=width;
		drawerList.setLayoutParams(params);
			
	
		
	}
	
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		// The support-library toggle expects a native MenuItem, so the Sherlock item is wrapped;
		// when the toggle handles the tap the event is consumed, otherwise the superclass decides.
		boolean drawer=drawerToggle.onOptionsItemSelected(new MenuItemWrapper(item).getMenuItem());
		
		return drawer ? true : super.onOptionsItemSelected(item);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnMain_ShowDrawer:
			// Opens only when the start-side drawer is closed, so a tap while it is already open
			// does nothing.
			if(!drawerLayout.isDrawerOpen(GravityCompat.START))
				drawerLayout.openDrawer(drawerList);
			break;
		case R.id.imgMain_Marja:
			// Tapping the marja picture opens the spinner's dropdown, as if the spinner itself
			// were tapped.
			marjaSpinner.performClick();
			break;
		case R.id.btnMain_Ahkam:
		case R.id.imgbtnMain_Ahkam:
			startActivity(new Intent(this, Act_Ahkam.class));
			break;
		case R.id.btnMain_Falsafe:
		case R.id.imgbtnMain_Falsafe:
			startActivity(new Intent(this, Act_Falsafe.class));
			break;
		case R.id.btnMain_Calculate:
		case R.id.imgbtnMain_Calculate:
			startActivity(new Intent(this, Act_Calculate.class));
			break;
		case R.id.btnMain_faq:
		case R.id.imgbtnMain_faq:
			// When isPurchased is false, the intent from AppHelper.AtivationType is started
			// instead of the questions screen.
			if(isPurchased){

				startActivity(new Intent(this,Act_Questions.class));

			}else {
				startActivity(new AppHelper().AtivationType(appContext));
			}
			break;
   
		}
	}
	@Override
 	public void onConfigurationChanged(Configuration newConfig) {
 		super.onConfigurationChanged(newConfig);
 		
 		// Forwards the change so the toggle's indicator follows the new configuration.
 		drawerToggle.onConfigurationChanged(newConfig);
 	
 	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this call has
		// to stay ahead of it.
		this.requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		setContentView(R.layout.activity_main);
		
		// Reports one screen view to Google Analytics on each onCreate, using the app tracker from
		// the Global application class.
		Tracker t = ((Global) getApplication()).getTracker(
			    TrackerType.APP_TRACKER);

		t.enableAdvertisingIdCollection(true);
		t.setScreenName("Activity_Main");
		t.send(new HitBuilders.ScreenViewBuilder().build());

		initViews();

		// Starts the message service only when its static check reports it is not already running.
		if (!ServiceMessage_Khoms.isRunning()) {
			startService(new Intent(this, ServiceMessage_Khoms.class));
		}
			
			new ActivationCheckTask().execute("");
	
		// Each database is opened just for its read and closed right after, so no connection stays
		// open while the activity runs.
		marjaDatabase.open();
		isPurchased = marjaDatabase.purchase_Is_purchased();
		marjaDatabase.close();
		adviceDatabase.open();
		List<ImageItem> marjaArrayList = adviceDatabase
				.SELECT_CURSOR_Marja();
		adviceDatabase.close();
		// The array feeds the spinner adapter, while marjaArrayList is still used for the id
		// search below.
		marjaList =  marjaArrayList.toArray(new ImageItem[marjaArrayList.size()]);
		MarjaSpinnerAdapter adapter = new MarjaSpinnerAdapter(
				this, R.layout.view_marja_spinner_lightitem,marjaList, 0);
		marjaSpinner.setAdapter(adapter);
		// The saved marja id defaults to 1; the loop selects the first spinner row whose item ID
		// matches it, and if none matches the spinner keeps its initial selection.
		long id = preferences.getLong(getString(R.string.pref_key_marja_id), 1);
		for (int i = 0; i < marjaArrayList.size(); i++) {
			if(marjaArrayList.get(i).getID() == id)
			{
				marjaSpinner.setSelection(i);
				break;
			}
		}

		ahkamButton.setTypeface(Global.twoFont);
		calculateButton.setTypeface(Global.twoFont);
		falsafeButton.setTypeface(Global.twoFont);
		faqButton.setTypeface(Global.twoFont);
		((TextView)findViewById(R.id.tvMain_Marja)).setTypeface(Global.twoFont);
		marjaImage.setOnClickListener(this);
		marjaSpinner.setOnItemSelectedListener(marjaSelectionListener);
		showDrawerButton.setOnClickListener(this);
		
		// setup drawer
		initDrawer();
		// The action bar is hidden, so the drawer is opened from btnMain_ShowDrawer rather than
		// from a home icon.
		getSupportActionBar().hide();
	}
	
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the toggle built by the initDrawer call in onStart, which runs before
		// onPostCreate.
		drawerToggle.syncState();
		// The first-run flag is absent on a fresh install and reads as false, so help opens once;
		// commit writes the flag synchronously before the help screen starts, and later launches
		// skip this block.
		if (!preferences.getBoolean(getString(R.string.pref_key_run_isfirst), false)) {
			preferences.edit().putBoolean(getString(R.string.pref_key_run_isfirst), true).commit();
			
			startActivity(new Intent(this, Act_Help.class));
			
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		initDrawer();
	}
	
	/**
	 * Positions match the drawer rows; position 0, the logo row, and any position above 7 launch
	 * nothing, but the row is still marked checked and the drawer closes.
	 */
	void selectDrawerItem(int position) {
		switch (position) {

		case 1:
			startActivity(new Intent(Act_Main.this, Act_Help.class));
			break;
		case 2:
			startActivity(new Intent(Act_Main.this, Act_Message.class));
			break;
		case 3:
			String packageName =getApplicationContext().getPackageName();
			
			
			// Each known store type first tries its store app's URI and, if no installed activity
			// handles it, falls back to that store's web page; any other store type opens a web
			// page carrying the package name and store name.
			if(AppHelper.store==StoreType.BAZAAR){
				try{
					startActivity(new Intent(Intent.ACTION_EDIT ,Uri.parse("bazaar://details?id=" + packageName))); 
				}catch(ActivityNotFoundException e){
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://cafebazaar.ir/app/?id=" + packageName)));
				}
			}else if(AppHelper.store==StoreType.MYKET)
			{
				
				try{
					startActivity(new Intent(Intent.ACTION_VIEW ,Uri.parse("myket://comment/#Intent;scheme=comment;package="+packageName +";end"))); 
				}
				catch(ActivityNotFoundException e){
					startActivity(new Intent(Intent.ACTION_VIEW ,Uri.parse("http://myket.ir/Appdetail.aspx?id="+packageName  )));
				}
			}else if(AppHelper.store==StoreType.IRANAPPS)
			{
				try{
					startActivity(new Intent(Intent.ACTION_VIEW ,Uri.parse("iranapps://app/"+packageName +"?a=comment&r=5" ))); 
				
				}catch(ActivityNotFoundException e){
					startActivity(new Intent(Intent.ACTION_VIEW ,Uri.parse( "http://iranapps.ir/app/"+packageName +"?a=comment&r=5"  )));
				}
			}else
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://vendor.example/sendcm/?package=" +packageName +"&store="+ AppHelper.store.toString()));
				startActivity(intent);
			}
			break;
		case 4:
			startActivity(new Intent(appContext,
					Act_Database.class));
			break;
		case 5:
			// Same activation intent the FAQ button uses when nothing is purchased.
			startActivity(new AppHelper().AtivationType(appContext));
		break;
		case 6:
			startActivity(new Intent(this,
					Act_Support.class));
		break;
		case 7:
			startActivity(new Intent(this,
					Act_About_Us.class));
		break;
		}
		drawerList.setItemChecked(position, true);
		drawerLayout.closeDrawer(drawerList);
		

	}

	/**
	 * Forwards the tapped row position to selectDrawerItem; the id argument is not used.
	 */
	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(android.widget.AdapterView<?> parent, View view,
				int position, long id) {
			selectDrawerItem(position);

		}
	}
}
