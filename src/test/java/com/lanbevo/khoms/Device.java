package com.lanbevo.khoms;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

/**
 * Lays out the host as a device is: /sdcard is the app's (emptied) external storage, the path the
 * app's code names; its data folder is Robolectric's own, not /data/data/<package>, as for a second
 * user. Also screenshots and the texts on screen.
 */
public class Device {

	public static void install() throws Exception {
		Path primary = Paths.get("/data/data/" + RuntimeEnvironment.getApplication().getPackageName());
		if (Files.isSymbolicLink(primary))
			Files.delete(primary);
		Path sdcard = Paths.get("/sdcard");
		if (Files.exists(sdcard))
			try (java.util.stream.Stream<Path> files = Files.walk(sdcard)) {
				files.sorted(java.util.Comparator.reverseOrder()).filter(f -> !f.equals(sdcard)).forEach(f -> f.toFile().delete());
			}
		Files.createDirectories(sdcard);
		ShadowEnvironment.setExternalStorageDirectory(sdcard);
	}

	/** A start from the launcher: the splash, its delay, then the main screen that it opens. */
	public static Act_Main startMain() {
		Activity splash = Robolectric.buildActivity(Act_SplashScreen.class).setup().get();
		ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
		return Robolectric.buildActivity(Act_Main.class, Shadows.shadowOf(splash).getNextStartedActivity()).setup().get();
	}

	/** The activity the last tap started, brought up. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static void screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		new File("target/screens").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The texts of the visible views, one a line. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		if (view.getVisibility() != View.VISIBLE)
			return "";
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				out.append(texts(((ViewGroup) view).getChildAt(i)));
		return out.toString();
	}
}
