/*
 * Shows a full-screen splash for 2500 ms, then opens Act_Main and finishes. onCreate prepares the
 * three database helpers and reads the purchase flag to pick a silver or gold badge. It then
 * chooses the logo from AppHelper.store, after reconciling it with a store name kept in a text
 * file on external storage. saveStoreToFile writes that name and loadStoreFromFile reads it back
 * in the same onCreate, so a value saved on an earlier run can replace the built-in store.
 * onResume posts the delayed run() that leaves the screen, and onPause cancels it.
 */
package com.lanbevo.khoms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanbevo.khoms.activation.BillingHelper;
import com.lanbevo.khoms.core.AhkamDatabase;
import com.lanbevo.khoms.core.AppHelper;
import com.lanbevo.khoms.core.ConstantDatabase;
import com.lanbevo.khoms.core.KhomsDatabaseAdapter;
import com.lanbevo.khoms.core.StoreType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Act_SplashScreen extends Activity implements Runnable {
	public static Context appContext;

	Animation slideAnimation;
	ImageView logoView;
	/**
	 * Milliseconds from onResume to run().
	 */
	private final int splashDelay = 2500;
	private final Handler handler = new Handler();
	boolean launched = false;
	public BillingHelper activation;

	ConstantDatabase purchaseDatabase;

	// Reads the store name written by saveStoreToFile; a read failure counts as no store
	private void loadStoreFromFile() {
		String out = "";
		try {
			File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/data/rubik/compile.txt");

			FileInputStream fIn = new FileInputStream(file);
			BufferedReader myReader = new BufferedReader(new InputStreamReader(fIn));

			String aDataRow = "";
			// Lines are concatenated with no separator, so the whole file must equal one store
			// name to match below.
			while ((aDataRow = myReader.readLine()) != null) {
				out += aDataRow;
			}
			try {
				myReader.close();
			} catch (Exception ex) {
			}
		} catch (Exception e) {
			// Any failure, including a missing file, leaves out empty, which skips both checks and
			// keeps AppHelper.store unchanged.
			out = "";
		}

		// Only these two store types can be restored from the file, compared ignoring case; any
		// other content leaves AppHelper.store as it was.
		if (!out.equalsIgnoreCase("")) {
			if (out.equalsIgnoreCase(StoreType.SHAHRDARI.toString())) {
				AppHelper.store = StoreType.SHAHRDARI;
			} else if (out.equalsIgnoreCase(StoreType.MASAJED.toString())) {
				AppHelper.store = StoreType.MASAJED;
			}
		}
	}

	/**
	 * Creates the directory if needed, then writes value only when the file does not exist yet.
	 * Any exception is shown as a short toast with its message.
	 */
	private void saveStoreToFile(String value) {
		try {
			File newDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/data/rubik/");
			if (!newDir.exists()) {
				newDir.mkdirs();
			}

			File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/data/rubik/compile.txt");
			// An existing file is left untouched, so the first store saved is kept and later calls
			// with a different value change nothing.
			if (!file.exists()) {
				file.createNewFile();
				FileOutputStream fOut = new FileOutputStream(file);
				OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
				myOutWriter.write(value);
				myOutWriter.close();
				fOut.close();
			}
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.activity_splash_screen);
		appContext = this;

		// Only a store that is none of these six types is saved. Since loadStoreFromFile restores
		// just two types, only those two can come back from the file later.
		if (AppHelper.store != StoreType.RUBIK && AppHelper.store != StoreType.BAZAAR && AppHelper.store != StoreType.MYKET && AppHelper.store != StoreType.IRANAPPS && AppHelper.store != StoreType.AVVALMARKET && AppHelper.store != StoreType.ZHUBIN) {
			saveStoreToFile(AppHelper.store.toString());
		}

		// Each helper runs createDatabase before anything reads it; the purchase flag below is
		// read from the first helper.
		purchaseDatabase = new ConstantDatabase(getApplicationContext());
		purchaseDatabase.createDatabase();
		KhomsDatabaseAdapter khomsDatabase = new KhomsDatabaseAdapter(getApplicationContext());
		khomsDatabase.createDatabase();
		khomsDatabase.open();
		khomsDatabase.close();
		AhkamDatabase ahkamDatabase = new AhkamDatabase(getApplicationContext());
		ahkamDatabase.createDatabase();

		purchaseDatabase.open();
		boolean isPurchased = purchaseDatabase.purchase_Is_purchased();
		purchaseDatabase.close();

		// Not purchased shows the silver badge, purchased the gold one.
		if (!isPurchased) {
			ImageView version = (ImageView) findViewById(R.id.splash_img_version);
			version.setImageDrawable(getResources().getDrawable(R.drawable.ic_splash_silver));
		} else {
			ImageView version = (ImageView) findViewById(R.id.splash_img_version);
			version.setImageDrawable(getResources().getDrawable(R.drawable.ic_splash_gold));
		}

		logoView = (ImageView) findViewById(R.id.img_splash_logo_rubik);
		// Runs after the save above, so a file naming one of the two accepted types decides the
		// logo. Example: the store is one of the six excluded types, but the file written on an
		// earlier run holds the SHAHRDARI name; AHppHelper.store becomes SHAHRDARI and the
		// shahrdari logo is shown.
		loadStoreFromFile();
		// Stores are compared by toString ignoring case; a store matching none of these branches
		// keeps whatever image the layout gives logoView.
		if (AppHelper.store.toString().equalsIgnoreCase(StoreType.RUBIK.toString()) || AppHelper.store.toString().equalsIgnoreCase(StoreType.BAZAAR.toString()) || AppHelper.store.toString().equalsIgnoreCase(StoreType.MYKET.toString()) || AppHelper.store.toString().equalsIgnoreCase(StoreType.IRANAPPS.toString()) || AppHelper.store.toString().equalsIgnoreCase(StoreType.MAHAK.toString()) || AppHelper.store.toString().equalsIgnoreCase(StoreType.ZHUBIN.toString())) {
			logoView.setImageResource(R.drawable.ic_logo_rubik);
		} else if (AppHelper.store.toString().equalsIgnoreCase(StoreType.SHAHRDARI.toString())) {
			logoView.setImageResource(R.drawable.ic_logo_shahrdari);
		} else if (AppHelper.store.toString().equalsIgnoreCase(StoreType.MASAJED.toString())) {
			logoView.setImageResource(R.drawable.ic_logo_masajed);
		}

		// Started in onStart, which always runs after onCreate, so logoView and slideAnimation are
		// both set by then.
		slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The billing helper is disposed only if one was set, then the field is cleared.
		if (activation != null) {
			activation.dispose();
		}
		activation = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Without this, Act_Main would launch while the splash is in the background. onResume posts
		// the callback again.
		handler.removeCallbacks(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// run() fires 2500 ms after the splash is shown, or shown again, and opens Act_Main.
		handler.postDelayed(this, splashDelay);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Replays the slide-in each time the activity becomes visible again.
		logoView.startAnimation(slideAnimation);

	}

	@Override
	public void run() {
		// Runs on the main thread through the handler once splashDelay has passed; finish()
		// removes the splash so Back does not return to it.
		startActivity(new Intent(this, Act_Main.class));
		finish();
	}
}
