/*
 * Robolectric tests that click the About screen's links and the drawer's rate row, then check the
 * action and address of each intent started. setUp installs the device data, stops queued
 * AsyncTasks from running, opens the main screen and drops the intents it started. It then makes
 * intent resolution strict and registers a browser for http. install adds a fake app for a scheme,
 * so a test can switch from a web link to a store app's link. tearDown restores the shared static
 * AppHelper.store.
 */
package com.lanbevo.khoms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbevo.khoms.core.AppHelper;
import com.lanbevo.khoms.core.StoreType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** About and rate send their links by store, and the web link when no store app takes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AboutRateTest {
	Act_Main main;
	ListView rows;

	@Before
	public void setUp() throws Exception {
		Device.install();
		// The no-op executor means background tasks queued by the screens never run during these
		// tests.
		ShadowPausedAsyncTask.overrideExecutor(task -> { });
		main = MainScreenTest.start();
		// Intents started while the main screen was opening are dropped, so sent() sees only the
		// intent from a click.
		shadowOf(main).clearNextStartedActivities();
		rows = (ListView) main.findViewById(R.id.left_drawer);
		// An intent no installed app takes now fails as on a device; a browser takes the web links.
		shadowOf(main.getApplication()).checkActivities(true);
		install("http", Intent.ACTION_VIEW);
	}

	@After
	public void tearDown() {
		// AppHelper.store is static and the tests change it, so it is reset here to keep the tests
		// independent of each other.
		AppHelper.store = StoreType.ZHUBIN;
	}

	/** An app taking the scheme's links for the actions. */
	static void install(String scheme, String... actions) {
		// The component name comes from the scheme, so "myket" gives app.myket/app.myket.Main.
		// addActivityIfNotPresent makes a repeated install harmless.
		ComponentName app = new ComponentName("app." + scheme, "app." + scheme + ".Main");
		IntentFilter filter = new IntentFilter();
		for (String action : actions)
			filter.addAction(action);
		// An implicit startActivity adds CATEGORY_DEFAULT, so a filter without it would never
		// match.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme(scheme);
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.addActivityIfNotPresent(app);
		pm.addIntentFilterForActivity(app, filter);
	}

	/** The action and address of the next intent sent. */
	static String sent(Activity a) {
		// This consumes the next intent and throws a NullPointerException when nothing was
		// started.
		Intent i = shadowOf(a).getNextStartedActivity();
		return i.getAction() + " " + i.getDataString();
	}

	String click(Activity a, int id) {
		a.findViewById(id).performClick();
		return sent(a);
	}

	@Test
	public void aboutShowsVersionAndOpensLinksByStore() {
		// Drawer row 7 opens the About screen, which is then built from the intent that the main
		// screen started.
		rows.performItemClick(rows.getChildAt(7), 7, 7);
		Act_About_Us about = Robolectric.buildActivity(Act_About_Us.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
		String view = Intent.ACTION_VIEW + " ";
		assertEquals(view + "http://www.publisher.example", click(about, R.id.imgAboutUs));
		assertEquals(view + "http://cafebazaar.ir/app/?id=com.lanbevo.polaroid", click(about, R.id.btnAboutUs_Polaroid2));
		assertEquals(view + "http://publisher.example/?p=597", click(about, R.id.btnAboutUs_Bio));
		assertEquals(view + "http://publisher.example/%D8%B5%D8%B1%D8%A7%D9%81/", click(about, R.id.btnAboutUs_Saraf));
		assertEquals(view + "http://publisher.example/download/897", click(about, R.id.btnAboutUs_Restubik1));

		// Once Myket is the store and an app takes myket links, the Bio button sends Myket's
		// intent URI instead of the web page it sent above.
		AppHelper.store = StoreType.MYKET;
		install("myket", Intent.ACTION_VIEW);
		assertEquals(view + "myket://application/#Intent;scheme=myket;package=com.lanbevo.biorythms;end", click(about, R.id.btnAboutUs_Bio));
	}

	@Test
	public void rateOpensStoreRatingOrItsWebPage() {
		AppHelper.store = StoreType.BAZAAR;
		// No app takes bazaar links yet, so rating falls back to the store's web page. After
		// install registers ACTION_EDIT for bazaar, the same row sends the EDIT intent.
		assertEquals(Intent.ACTION_VIEW + " http://cafebazaar.ir/app/?id=com.lanbevo.khoms", click(rows, 3));
		install("bazaar", Intent.ACTION_EDIT);
		assertEquals(Intent.ACTION_EDIT + " bazaar://details?id=com.lanbevo.khoms", click(rows, 3));
	}

	/**
	 * The list overload reads the intents started by main, because drawer rows belong to the main
	 * screen.
	 */
	String click(ListView list, int position) {
		list.performItemClick(list.getChildAt(position), position, position);
		return sent(main);
	}
}
