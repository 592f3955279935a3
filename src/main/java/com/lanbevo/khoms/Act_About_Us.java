/*
 * Shows the about screen: a logo, an intro text and four product blocks, each with a title,
 * subtitle, description and button. onCreate inflates the layout, hides the action bar and calls
 * initViews. initViews binds the views, applies typefaces from Global and registers this activity
 * as click listener. onCreate then writes the installed version name into a label. onClick turns a
 * tapped logo or button into an ACTION_VIEW intent whose target depends on AppHelper.store. Where
 * it tries an app-store scheme first, it falls back to a web address when no app can handle that
 * scheme.
 */
package com.lanbevo.khoms;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.lanbevo.khoms.core.AppHelper;
import com.lanbevo.khoms.core.StoreType;

/*
 * Activity for About US 
 */
public class Act_About_Us extends SherlockActivity implements View.OnClickListener {

	/**
	 * Each of the four product blocks has a title, subtitle and description; initViews gives
	 * titles and subtitles Global.beirutFont and descriptions Global.iranSansLightFont.
	 */
	private TextView introText, pro1Title, pro1Subtitle, pro1Description, pro2Title, pro2Subtitle, pro2Description, 
		pro3Title, pro3Subtitle, pro3Description, pro4Title, pro4Subtitle, pro4Description;
	/**
	 * One button per product block; all four share onClick with the logo and are told apart there
	 * only by view id.
	 */
	private Button polaroidButton, bioButton, sarafButton, restubikButton;
	ImageView logoImage;
	
	/**
	 * initializes the activity
	 * sets fonts and assigns View references 
	 */
	private void initViews() {
		
		// findViewById only finds these ids after setContentView has inflated activity_about_us,
		// so initViews must run after it; an id absent from the layout yields null and the later
		// setTypeface or setOnClickListener call would throw.
		logoImage = (ImageView) findViewById(R.id.imgAboutUs);
		introText = (TextView) findViewById(R.id.about_tv_1);
		polaroidButton = (Button) findViewById(R.id.btnAboutUs_Polaroid2);
		pro1Title = (TextView) findViewById(R.id.about_tv_1pro1);
		pro1Subtitle = (TextView) findViewById(R.id.about_tv_2pro1);
		pro1Description = (TextView) findViewById(R.id.about_tv_despro1);
		bioButton = (Button) findViewById(R.id.btnAboutUs_Bio);
		pro2Title = (TextView) findViewById(R.id.about_tv_1pro2);
		pro2Subtitle = (TextView) findViewById(R.id.about_tv_2pro2);
		pro2Description = (TextView) findViewById(R.id.about_tv_despro2);
		sarafButton = (Button) findViewById(R.id.btnAboutUs_Saraf);
		pro3Title = (TextView) findViewById(R.id.about_tv_1pro3);
		pro3Subtitle = (TextView) findViewById(R.id.about_tv_2pro3);
		pro3Description = (TextView) findViewById(R.id.about_tv_despro3);
		restubikButton = (Button) findViewById(R.id.btnAboutUs_Restubik1);
		pro4Title = (TextView) findViewById(R.id.about_tv_1pro4);
		pro4Subtitle = (TextView) findViewById(R.id.about_tv_2pro4);
		pro4Description = (TextView) findViewById(R.id.about_tv_despro4);	
		
		// Apply fonts
		introText.setTypeface(Global.beirutFont);
		pro1Title.setTypeface(Global.beirutFont);
		pro1Subtitle.setTypeface(Global.beirutFont);
		pro1Description.setTypeface(Global.iranSansLightFont);
		pro4Title.setTypeface(Global.beirutFont);
		pro4Subtitle.setTypeface(Global.beirutFont);
		pro4Description.setTypeface(Global.iranSansLightFont);
		pro2Title.setTypeface(Global.beirutFont);
		pro2Subtitle.setTypeface(Global.beirutFont);
		pro2Description.setTypeface(Global.iranSansLightFont);
		pro3Title.setTypeface(Global.beirutFont);
		pro3Subtitle.setTypeface(Global.beirutFont);
		pro3Description.setTypeface(Global.iranSansLightFont);
		
		//Listeners
		logoImage.setOnClickListener(this);
		sarafButton.setOnClickListener(this);
		bioButton.setOnClickListener(this);
		polaroidButton.setOnClickListener(this);
		restubikButton.setOnClickListener(this);

	} // initViews()
			
	/**
	 * onClick event for all Views
	 */
	@Override
	public void onClick(View v) {

		// A single ACTION_VIEW intent is shared by the branches that use it; a fallback only swaps
		// its data URI with setData before calling startActivity again. For a view id not matched
		// below, the intent is built but never started.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		
		switch (v.getId()) {
		case R.id.imgAboutUs:
			intent.setData(Uri.parse("http://www.publisher.example"));
			startActivity(intent);
			break;
		case R.id.btnAboutUs_Restubik1:
			// For this button only StoreType.BAZAAR gets a store link; every other store value
			// opens the publisher download page in the browser.
			if(AppHelper.store == StoreType.BAZAAR)
			{
				// startActivity throws ActivityNotFoundException when no installed app handles the
				// store scheme, so the catch retries the same intent with the store's http
				// address, which a browser can open.
				try {
					intent.setData(Uri.parse("bazaar://details?id=com.lanbevo.resturant"));
					startActivity(intent);
				} 
				catch (ActivityNotFoundException e) {
					intent.setData(Uri.parse("http://cafebazaar.ir/app/?id=com.lanbevo.resturant"));
					startActivity(intent);
				}
			}
			else
			{
				intent.setData(Uri.parse("http://publisher.example/download/897"));
				startActivity(intent);
			}
			
			break;
		case R.id.btnAboutUs_Polaroid2:
			// StoreType.BAZAAR has no branch of its own here; it and any store value not tested
			// reach the final else, which uses the bazaar scheme with a web fallback.
			if(AppHelper.store == StoreType.MYKET)
			{
				try {
					intent.setData(Uri.parse("myket://application/#Intent;scheme=myket;package=com.lanbevo.polaroid;end"));
					startActivity(intent);
				}
				catch (ActivityNotFoundException e) {
					intent.setData(Uri.parse("http://myket.ir/Appdetail.aspx?id=com.lanbevo.polaroid"));
					startActivity(intent);
				}
			}
			else if(AppHelper.store == StoreType.IRANAPPS)
			{
				// These branches build a fresh Intent from the Uri instead of reusing intent; the
				// request sent is still ACTION_VIEW on that Uri.
				try {
					Uri uri = Uri.parse("iranapps://app/com.lanbevo.polaroid");
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				}
				catch (ActivityNotFoundException e) {
					Uri uri = Uri.parse("http://iranapps.ir/app/com.lanbevo.polaroid");
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				}
			}
			else if(AppHelper.store == StoreType.AVVALMARKET)
			{
				// The http address goes straight to a browser, so no scheme attempt or fallback is
				// made for this store.
				intent.setData(Uri.parse("http://avvalmarket.ir/frontpage/apps/com.lanbevo.polaroid"));
				startActivity(intent);
			}
			else {
				try {	
					intent.setData(Uri.parse("bazaar://details?id=com.lanbevo.polaroid"));
					startActivity(intent);
				}
				catch (ActivityNotFoundException e) {
					intent.setData(Uri.parse("http://cafebazaar.ir/app/?id=com.lanbevo.polaroid"));
					startActivity(intent);
				}
			}
			break;
		case R.id.btnAboutUs_Bio:
			// Same pattern as the Polaroid case, but BAZAAR is tested first and the else opens a
			// publisher page for store values not listed.
			if (AppHelper.store == StoreType.BAZAAR) {
				try {
					intent.setData(Uri.parse("bazaar://details?id=com.lanbevo.biorythms"));
					startActivity(intent);
				} 
				catch (ActivityNotFoundException e) {
					intent.setData(Uri.parse("http://cafebazaar.ir/app/?id=com.lanbevo.biorythms"));
					startActivity(intent);
				}
			}
			else if(AppHelper.store == StoreType.MYKET)
			{
				try {
					intent.setData(Uri.parse("myket://application/#Intent;scheme=myket;package=com.lanbevo.biorythms;end"));
					startActivity(intent);
				}
				catch (ActivityNotFoundException e) {
					intent.setData(Uri.parse("http://myket.ir/Appdetail.aspx?id=com.lanbevo.biorythms"));
					startActivity(intent);
				}
			}
			else if(AppHelper.store == StoreType.IRANAPPS)
			{
				try {
					Uri uri = Uri.parse("iranapps://app/com.lanbevo.biorythms");
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				}
				catch (ActivityNotFoundException e) {
					Uri uri = Uri.parse("http://iranapps.ir/app/com.lanbevo.biorythms");
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				}
			}
			else if(AppHelper.store == StoreType.AVVALMARKET)
			{
				intent.setData(Uri.parse("http://avvalmarket.ir/frontpage/apps/com.lanbevo.biorythms.newmarket"));
				startActivity(intent);
			}
			else {
				intent.setData(Uri.parse("http://publisher.example/?p=597"));
				startActivity(intent);
			}
			break;
		case R.id.btnAboutUs_Saraf:
			// Unlike the Bio case there is no AVVALMARKET branch, so that store, like any unlisted
			// one, reaches the publisher page in the else.
			if (AppHelper.store == StoreType.BAZAAR) {
				try {
					intent.setData(Uri.parse("bazaar://details?id=com.lanbevo.pricepanel"));
					startActivity(intent);
				} 
				catch (ActivityNotFoundException e) {
					intent.setData(Uri.parse("http://cafebazaar.ir/app/?id=com.lanbevo.pricepanel"));
					startActivity(intent);
				}
			}
			else if(AppHelper.store == StoreType.MYKET)
			{
				try {
					intent.setData(Uri.parse("myket://application/#Intent;scheme=myket;package=com.lanbevo.pricepanel;end"));
					startActivity(intent);
				}
				catch (ActivityNotFoundException e) {
					intent.setData(Uri.parse("http://myket.ir/Appdetail.aspx?id=com.lanbevo.pricepanel"));
					startActivity(intent);
				}
			}
			else if(AppHelper.store == StoreType.IRANAPPS)
			{
				try {
					Uri uri = Uri.parse("iranapps://app/com.lanbevo.pricepanel");
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				}
				catch (ActivityNotFoundException e) {
					Uri uri = Uri.parse("http://iranapps.ir/app/com.lanbevo.pricepanel");
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				}
			}
			else {
				intent.setData(Uri.parse("http://publisher.example/%D8%B5%D8%B1%D8%A7%D9%81/"));
				startActivity(intent);
			}
			break;
		default:
			break;
		}
		
				
	} // onClick()

	/**
	 * Activity onCreate event	
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        
        // The action bar is hidden, so the screen shows only the layout's own views.
        getSupportActionBar().hide();
        
        // declarea views
        initViews();
        
        // The version label is not bound in initViews; it is looked up here and filled from the
        // installed package's versionName.
        TextView tv = (TextView) findViewById(R.id.version);
        try {
			// getPackageInfo with flags 0 asks for no extra sections; on NameNotFoundException the
			// stack trace is printed and the label keeps its text from the layout.
			tv.setText(String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0 ).versionName));
		} 
        catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		};
		
		// Applied after the try, so the typeface is set whether or not the version lookup
		// succeeded.
		tv.setTypeface(Global.byekanFont);
        
	} // onCreate()
		
} // Act_About_Us
