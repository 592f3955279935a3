/*
 * Checks a first launch: the splash copies three databases into the data directory and shows the
 * silver badge, then after a 2.5-second main-looper delay starts the main screen and finishes.
 * Leaving during that delay must put the start off until the splash returns.
 */
package com.lanbevo.khoms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** A fresh install starts through the splash into the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		Device.install();
	}

	@Test
	public void splashCopiesDatabasesShowsSilverAndOpensMain() {
		Act_SplashScreen splash = Robolectric.buildActivity(Act_SplashScreen.class).setup().get();
		// File.length is 0 for a missing file, so one check covers both absence and emptiness.
		File databases = new File(RuntimeEnvironment.getApplication().getDataDir(), "databases");
		for (String name : new String[] { "khomsdb_ahkam", "khomsDB", "khomsdb_constant" })
			assertTrue(name, new File(databases, name).length() > 0);
		ImageView badge = (ImageView) splash.findViewById(R.id.splash_img_version);
		assertEquals(R.drawable.ic_splash_silver, shadowOf(badge.getDrawable()).getCreatedFromResId());

		ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Act_Main.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		Act_Main main = Robolectric.buildActivity(Act_Main.class, next).setup().get();
		Spinner marjas = (Spinner) main.findViewById(R.id.spMain_MarjaList);
		// The marja spinner holds three entries.
		assertEquals(3, marjas.getCount());
	}

	@Test
	public void leftDuringTheDelayOpensMainOnReturn() {
		// Paused and stopped inside the delay, the splash must start nothing; after restart and
		// resume, a second full delay starts the main screen.
		ActivityController<Act_SplashScreen> splash = Robolectric.buildActivity(Act_SplashScreen.class).setup().pause().stop();
		ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
		splash.restart().resume();
		ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertEquals(Act_Main.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
	}
}
