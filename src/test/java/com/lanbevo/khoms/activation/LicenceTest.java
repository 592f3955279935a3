/*
 * Exercises licence activation on Act_Activate and the start-up activation check in Act_Main
 * against the licence server that stubserver.StubServer starts, which refuses every request.
 * activation() writes MASAJED to compile.txt and then opens Act_Activate from the main screen's
 * FAQ button. Requests finish on other threads, so await() pumps the main looper until a toast or
 * flag shows the answer. The activation fields are read as static members of ActivationFragment,
 * and tearDown puts the static AppHelper.store back to ZHUBIN.
 */
package com.lanbevo.khoms.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbevo.khoms.Act_Main;
import com.lanbevo.khoms.Device;
import com.lanbevo.khoms.Global;
import com.lanbevo.khoms.R;
import com.lanbevo.khoms.core.AppHelper;
import com.lanbevo.khoms.core.ConstantDatabase;
import com.lanbevo.khoms.core.StoreType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Licence activation and the start-up activation check against the licence service stand-in, which refuses everything. */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {
	/**
	 * Text that every refusal toast must contain.
	 */
	static final String REFUSED = "پذیرفته نشد";
	/**
	 * The file activation() writes; specialNamesOfferToDeleteCompileFile checks whether the reset
	 * dialog deletes it.
	 */
	final File compile = new File("/sdcard/android/data/rubik/compile.txt");
	final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		Device.install();
		// The server is started before the app sends any request.
		stubserver.StubServer.start();
		// Set before any screen reads the id; activationPagesAreRefused expects this id in the
		// device id field.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
	}

	@After
	public void tearDown() {
		// AppHelper.store is static, so a value set during one test would otherwise carry into the
		// next.
		AppHelper.store = StoreType.ZHUBIN;
	}

	/** Runs the main looper until done holds, while the tasks' threads work. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// At most 250 rounds of 20 ms, about five seconds. If done never holds, the loop simply
		// ends and the following assertion fails instead of the test hanging.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			// Idling runs callbacks posted to the main thread, such as task results and toasts,
			// which would otherwise stay queued.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	Act_Main start() {
		return Device.startMain();
	}

	/** A masajed build (compile.txt), unpaid: FAQ on the main screen opens Act_Activate. */
	Act_Activate activation() throws Exception {
		// Files.write creates no directories, so the parent directories are made first.
		compile.getParentFile().mkdirs();
		Files.write(compile.toPath(), "MASAJED".getBytes());
		Act_Main main = start();
		main.findViewById(R.id.btnMain_faq).performClick();
		return Robolectric.buildActivity(Act_Activate.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	String refusalAfterClick(Activity a, int button) throws InterruptedException {
		// Counting toasts before the click lets await wait for a new toast, not an earlier one
		// such as the fill-in warning.
		int toasts = ShadowToast.shownToastCount();
		a.findViewById(button).performClick();
		await(() -> ShadowToast.shownToastCount() > toasts);
		// The toast uses its own layout, so its text is read from tvToast inside the view.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast)).getText().toString();
	}

	static int icon(ImageView v) {
		// Icons are compared by the resource id their drawable was created from.
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void startCheckRefusalClearsPurchase() throws Exception {
		// Marks the app bought in the database, so the refused start-up check has a purchase to
		// clear.
		new ConstantDatabase(app).purchase_Active(true);
		start();
		await(() -> !Act_Main.isPurchased);
		// The default of -1 tells a missing key apart from the 0 that the refusal writes.
		assertEquals(0, Global.preferences.getInt("pref_key_activation", -1));
	}

	@Test
	public void activationPagesAreRefused() throws Exception {
		Act_Activate a = activation();
		// The pager holds three pages and opens at index 1; the deactivate page is index 0.
		assertEquals(3, a.pager.getAdapter().getCount());
		assertEquals(1, a.pager.getCurrentItem());
		assertEquals("356938035643809", ActivationFragment.deviceIdField.getText().toString());

		// With the code and name empty, the click only warns with fill_the_Activation.
		a.findViewById(R.id.btnActivate_Activate).performClick();
		assertEquals(a.getString(R.string.fill_the_Activation), ShadowToast.getTextOfLatestToast());
		ActivationFragment.activationCodeField.setText("1234-5678");
		ActivationFragment.nameField.setText("Ali");
		assertTrue(refusalAfterClick(a, R.id.btnActivate_Activate).contains(REFUSED));
		// After the refusal, the header shows the inactive icon and the silver postfix.
		assertEquals(R.drawable.ic_isdeactive, icon(Act_Activate.headerImage));
		assertEquals(a.getString(R.string.tvActivation_PostfixSilver), Act_Activate.postfixText.getText().toString());

		// Tapping the deactive tab moves the pager to page 0 and swaps the indicator icons.
		a.findViewById(R.id.rlActivation_Deactive).performClick();
		assertEquals(0, a.pager.getCurrentItem());
		assertEquals(R.drawable.ic_indicator_selected, icon(a.deactiveButton));
		assertEquals(R.drawable.ic_indicator_unselected, icon(a.activeButton));
		assertTrue(refusalAfterClick(a, R.id.btnDeActive_Deactivate).contains(REFUSED));
		a.findViewById(R.id.imgReActive).performClick();
		assertEquals(R.drawable.ic_indicator_selected, icon(a.reactiveButton));
		assertTrue(refusalAfterClick(a, R.id.btnReActive_ReActivate).contains(REFUSED));
		assertFalse(Act_Main.isPurchased);

		shadowOf(a).clearNextStartedActivities();
		// The first Barcode click must start no scanner; the second starts the ZXing SCAN intent
		// with request code 1.
		a.findViewById(R.id.btnActivate_Barcode).performClick();
		assertNull(shadowOf(a).getNextStartedActivityForResult());
		a.findViewById(R.id.btnActivate_Barcode).performClick();
		IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
		assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
		assertEquals(1, scan.requestCode);
		// A RESULT_OK carrying SCAN_RESULT writes the scanned text into the activation code field.
		shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "QR-9876"));
		assertEquals("QR-9876", ActivationFragment.activationCodeField.getText().toString());
	}

	@Test
	public void specialNamesOfferToDeleteCompileFile() throws Exception {
		Act_Activate a = activation();
		// Both names open the reset dialog. For i = 0 the positive button leaves compile.txt in
		// place; for i = 1 the negative button deletes it, which compile.exists() == (i == 0)
		// checks.
		String[] names = { "rubik", "روبیک" };
		int[] buttons = { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE };	// no, yes
		for (int i = 0; i < 2; i++) {
			ActivationFragment.nameField.setText(names[i]);
			a.findViewById(R.id.btnActivate_Activate).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(a.getString(R.string.dlgActivation_Reset), shadowOf(dialog).getMessage().toString());
			dialog.getButton(buttons[i]).performClick();
			// Lets the dialog's click handler run before the file is checked.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(i == 0, compile.exists());
		}
	}

	@Test
	public void offlineSendsNothing() throws Exception {
		Act_Activate a = activation();
		// With no active network, each of the three send buttons must stop at the inventory_fail
		// toast.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ActivationFragment.activationCodeField.setText("1234-5678");
		for (int button : new int[] { R.id.btnActivate_Activate, R.id.btnDeActive_Deactivate, R.id.btnReActive_ReActivate }) {
			a.findViewById(button).performClick();
			assertEquals(a.getString(R.string.inventory_fail), ShadowToast.getTextOfLatestToast());
		}
		// No dialog of any kind appears, since nothing is sent.
		assertNull(ShadowDialog.getLatestDialog());
	}
}
