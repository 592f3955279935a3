package com.lanbevo.khoms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start as the host does it (README: mvn -B test -Dtest=StartApp): the launcher activity, the
 * splash delay, then the main screen, with the stand-in servers up,, whose texts are printed and screenshot saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

	@Test
	public void start() throws Exception {
		Device.install();
		stubserver.StubServer.start();
		Activity splash = Robolectric.buildActivity(Act_SplashScreen.class).setup().get();
		Device.screenshot(splash, "splash");
		ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity main = Robolectric.buildActivity(Act_Main.class, next).setup().get();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		System.out.println("Screen " + main.getClass().getSimpleName() + ":\n" + Device.texts(main.getWindow().getDecorView()));
		Device.screenshot(main, "start");
	}
}
