/*
 * Drives the municipality sign-in path of the activation screen against the StubServer. A
 * compile.txt file on the emulated sdcard sets the store; activation is refused until sign-in; a
 * web page's form post redirects back, and the returned profile fills the activation form. Other
 * runs make a server path fail through the stub.down system property, or hand a redirect straight
 * to the web view's client. waitFor steps the main looper while background calls finish, and
 * refused reports whether the sign-in toast blocked a code.
 */
package com.lanbevo.khoms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbevo.khoms.activation.Act_Activate;
import com.lanbevo.khoms.core.AppHelper;
import com.lanbevo.khoms.core.StoreType;
import com.lanbevo.khoms.shahrdari.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The municipality sign-in of the SHAHRDARI store (its compile.txt), against the sign-in service's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	Act_Main main;

	@Before
	public void setUp() throws Exception {
		Device.install();
		stubserver.StubServer.start();
		// The store file is written before the main screen is started.
		File compile = new File("/sdcard/android/data/rubik/compile.txt");
		compile.getParentFile().mkdirs();
		Files.writeString(compile.toPath(), "SHAHRDARI");
		main = Device.startMain();
		ShadowLooper.idleMainLooper();
		// Drains every queued started activity, such as the first-run help, so later reads see
		// only what the test triggers.
		while (shadowOf(main).getNextStartedActivity() != null)
			; // the first run's help
	}

	@After
	public void tearDown() {
		// AppHelper.store is static and outlives the test, so it is reset to ZHUBIN for the tests
		// that follow.
		AppHelper.store = StoreType.ZHUBIN;
	}

	/** Runs the main looper a task at a time until done. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Runs one pending task when the looper has work and sleeps 50 ms when it is idle, so
		// background threads can post results. The assertion fails after 1200 rounds, at most 60
		// seconds of sleep.
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue(i < 1200);
			if (shadowOf(Looper.getMainLooper()).isIdle())
				Thread.sleep(50);
			else
				shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Types a code and taps activate; true when the ManMail sign-in toast refuses it. */
	static boolean refused(Activity activity) {
		// The toast count is read first, so an older toast with the same text cannot make the
		// result true.
		int toasts = ShadowToast.shownToastCount();
		((TextView) activity.findViewById(R.id.etActivate_ActivationCode)).setText("12345");
		activity.findViewById(R.id.btnActivate_Activate).performClick();
		return ShadowToast.shownToastCount() > toasts && activity.getString(R.string.toastActivation_ManMailAuthorize)
				.equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast)).getText().toString());
	}

	@Test
	public void signInFillsTheFormAndUnblocksActivation() throws Exception {
		((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, 5, 5);
		// Drawer row 5 opens activation; here the sign-in button is visible and a code alone is
		// refused.
		Act_Activate activate = Robolectric.buildActivity(Act_Activate.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals(View.VISIBLE, activate.findViewById(R.id.btnActive_Shahrdari).getVisibility());
		assertTrue(refused(activate));

		activate.findViewById(R.id.btnActive_Shahrdari).performClick();
		List<String> status = new ArrayList<String>();
		Intent[] web = new Intent[1];
		// Each round records the status text, then looks for the web screen's intent. Because &&
		// stops at the first false, the loop ends as soon as an intent is taken, and the list
		// keeps every status seen on the way; one must be 13 digits.
		waitFor(() -> status.add(text(activate, R.id.tvActive_Show)) && (web[0] = shadowOf(activate).getNextStartedActivity()) != null);
		assertTrue(status.toString(), status.stream().anyMatch(s -> s.matches("\\d{13}"))); // the server's time
		WebActivity page = Robolectric.buildActivity(WebActivity.class, web[0]).setup().get();
		WebView view = (WebView) page.findViewById(R.id.webShahrdari);
		String url = web[0].getStringExtra("url");
		assertEquals(url, shadowOf(view).getLastLoadedUrl());

		// The page's form, posted as the web view would; its redirect goes to the web view's client.
		HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
		// With redirects not followed, the 302 and its Location header reach the test, which
		// passes the address to the web view's client as a page load would.
		post.setInstanceFollowRedirects(false);
		post.setDoOutput(true);
		try (OutputStream out = post.getOutputStream()) {
			out.write("username=ali&password=1234".getBytes());
		}
		assertEquals(302, post.getResponseCode());
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, post.getHeaderField("Location"));
		// Handling the redirect finishes the web screen and starts activation again with the
		// sign-in result.
		assertTrue(page.isFinishing());

		Act_Activate back = Robolectric.buildActivity(Act_Activate.class, shadowOf(page).getNextStartedActivity()).setup().get();
		// The phone is awaited as the field filled; the status line joins the name parts, phone
		// and email with $&$ and a space.
		waitFor(() -> text(back, R.id.etActivate_Phone).length() > 0);
		assertEquals("علی رضایی", text(back, R.id.etActivate_Name));
		assertEquals("ali@manmail.ir", text(back, R.id.etActivate_Email));
		assertEquals("09121234567", text(back, R.id.etActivate_Phone));
		assertEquals("علی$&$ رضایی$&$ 09121234567$&$ ali@manmail.ir", text(back, R.id.tvActive_Show));
		// After sign-in the same code is no longer refused, and a progress dialog opens that must
		// close when the call ends.
		assertTrue(!refused(back));
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		waitFor(() -> !progress.isShowing());
	}

	@Test
	public void serviceDownEndsTheLoadingAndSaysSo() throws Exception {
		((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, 5, 5);
		Act_Activate activate = Robolectric.buildActivity(Act_Activate.class, shadowOf(main).getNextStartedActivity()).setup().get();
		View loading = activate.findViewById(R.id.llActive_ShahrdariLoading);
		try {
			// no server time, then no login key
			System.setProperty("stub.down", "/api/client/getCurrentTime");
			activate.findViewById(R.id.btnActive_Shahrdari).performClick();
			// The loading panel turning GONE marks the end of each attempt.
			waitFor(() -> loading.getVisibility() == View.GONE);
			assertEquals(activate.getString(R.string.inventory_fail), text(activate, R.id.tvActive_Show));
			System.setProperty("stub.down", "/api/client/loginKey");
			activate.findViewById(R.id.btnActive_Shahrdari).performClick();
			waitFor(() -> loading.getVisibility() == View.GONE);
			assertEquals("503", text(activate, R.id.tvActive_Show));
		} finally {
			System.clearProperty("stub.down");
		}
		// Neither failure may open the web page.
		assertNull(shadowOf(activate).getNextStartedActivity());
	}

	@Test
	public void refusedRefreshTokenShowsTheStatusAndFillsNothing() throws Exception {
		// a redirect that names the refresh token before the username
		WebActivity page = Robolectric.buildActivity(WebActivity.class, new Intent(main, WebActivity.class).putExtra("url", "https://account.manmail.ir/oauth2/done")).setup().get();
		WebView view = (WebView) page.findViewById(R.id.webShahrdari);
		// The query names refresh_token before username, and both must still reach the next
		// intent's extras, compared as one joined string.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://account.manmail.ir/oauth2/done?refresh_token=stale&username=ali");
		Intent stale = shadowOf(page).getNextStartedActivity();
		assertEquals("stale|ali", stale.getStringExtra("refreshToken") + "|" + stale.getStringExtra("username"));
		Act_Activate activate = Robolectric.buildActivity(Act_Activate.class, stale).setup().get();
		waitFor(() -> text(activate, R.id.tvActive_Show).length() > 0);
		// The refresh is answered with 401, shown as the status, and the name field stays empty.
		assertEquals("401", text(activate, R.id.tvActive_Show));
		assertEquals("", text(activate, R.id.etActivate_Name));
	}
}
