/*
 * Application class that fills static shared state when the process starts: the application
 * context, default SharedPreferences and eight typefaces from the assets font folder. Activities
 * such as Act_Support read these fields directly. It also hands out Google Analytics trackers, one
 * per TrackerType, created on first request and reused afterwards.
 */
package com.lanbevo.khoms;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class Global extends Application {
	public static Typeface	byekanFont;
	public static Typeface	beirutFont;
	public static Typeface	segoeFont;
	public static Typeface	iranSansLightFont;
	public static Typeface	linerScreenFont;
	public static Typeface	linerPrintFont;
	public static Typeface	twoFont;
	public static Typeface	extenderFont;
	public static int		counter			= 0;

	private static Context	appContext;

	HashMap<TrackerType, Tracker>	trackers	= new HashMap<TrackerType, Tracker>();

	public static SharedPreferences	preferences;

	public static Context getAppContext() {
		return Global.appContext;
	}

	/**
	 * Synchronized so two threads asking for the same type at once get one shared tracker; the map
	 * check and insert happen under the same lock.
	 */
	synchronized Tracker getTracker(TrackerType trackerId) {
		if (!this.trackers.containsKey(trackerId)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			analytics.getLogger().setLogLevel(0);
			Tracker lTracker;
			// APP_TRACKER is built from a property id string, GLOBAL_TRACKER from the
			// global_tracker XML, and any other type from the ecommerce_tracker XML.
			if (trackerId == TrackerType.APP_TRACKER) {
				lTracker = analytics.newTracker("UA-XXXXXXXX-X");
			} else if (trackerId == TrackerType.GLOBAL_TRACKER) {
				lTracker = analytics.newTracker(R.xml.global_tracker);
			} else {
				lTracker = analytics.newTracker(R.xml.ecommerce_tracker);
			}
			this.trackers.put(trackerId, lTracker);

		}
		return this.trackers.get(trackerId);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first because every font load below reads assets through it.
		Global.appContext = this.getApplicationContext();
		Global.preferences = PreferenceManager.getDefaultSharedPreferences(this);

		Global.byekanFont = Typeface.createFromAsset(Global.appContext.getAssets(), "font/BYEKAN.ttf");
		Global.beirutFont = Typeface.createFromAsset(Global.appContext.getAssets(), "font/Mj_BeirutMd.ttf");
		Global.segoeFont = Typeface.createFromAsset(Global.appContext.getAssets(), "font/Segoeuib.ttf");
		Global.linerPrintFont = Typeface.createFromAsset(Global.appContext.getAssets(), "font/Mj_Liner Print-out Light.ttf");
		Global.twoFont = Typeface.createFromAsset(Global.appContext.getAssets(), "font/Mj_Two.ttf");
		Global.linerScreenFont = Typeface.createFromAsset(Global.appContext.getAssets(), "font/Mj_LinerScreen.ttf");
		Global.iranSansLightFont = Typeface.createFromAsset(Global.appContext.getAssets(), "font/IRAN Sans Light.ttf");
		Global.extenderFont = Typeface.createFromAsset(Global.appContext.getAssets(), "font/Mj_Extender X4.ttf");

	}

}
