/*
 * Opens the support form from the drawer and sends against the StubServer. A success shows the new
 * ticket in a dialog, clears the form and saves the ticket; a server failure keeps what was typed;
 * offline or invalid input is refused before any task starts. send fills the form's fields and
 * taps send, and sent waits for the form's AsyncTask.
 */
package com.lanbevo.khoms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;


/** The support form, opened from the drawer, against the stand-in support server. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

	@Before
	public void setUp() throws Exception {
		Device.install();
		stubserver.StubServer.start();
	}

	/** Splash, main screen, drawer row 6 (support). */
	private Act_Support open() {
		Act_Main main = Device.startMain();
		ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
		drawer.performItemClick(drawer.getChildAt(6), 6, 6);
		// peek leaves the intent queued, unlike get; it must be the one drawer row 6 sent.
		return Robolectric.buildActivity(Act_Support.class, shadowOf(main).peekNextStartedActivity()).setup().get();
	}

	private static String text(android.view.View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static void send(Act_Support form, String email, String mobile, String text) {
		form.emailInput.setText(email);
		form.mobileInput.setText(mobile);
		form.textInput.setText(text);
		form.sendButton.performClick();
	}

	private static void sent(Act_Support form) throws InterruptedException {
		// Up to 200 rounds of 20 ms, about 4 seconds; idling the main looper each round lets the
		// task's result run on the UI thread. Running out of rounds just stops waiting, and the
		// assertions after it then fail.
		for (int i = 0; i < 200 && form.sendTask.getStatus() != AsyncTask.Status.FINISHED; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void sendsAndKeepsTicket() throws Exception {
		Act_Support form = open();
		assertEquals("-", form.ticketView.getText().toString());
		send(form, "ali@mail.ir", "", "سلام");
		sent(form);
		String id = form.ticketView.getText().toString();
		assertTrue(id, id.matches("[0-9]+"));
		// The dialog message must hold the ticket between a space and a line break.
		assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_message).contains(" " + id + "\n"));
		// Email and text are cleared after success; the mobile was sent empty.
		assertEquals("", form.emailInput.getText().toString() + form.textInput.getText());

		// the server down: no ticket dialog, the failure said, the form and ticket kept
		System.setProperty("stub.down", "/support/get.php");
		// stub.down makes the support path fail; finally clears it so later tests get a working
		// server.
		try {
			send(form, "ali@mail.ir", "", "سلام دوباره");
			sent(form);
		} finally {
			System.clearProperty("stub.down");
		}
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(form.getString(R.string.toast_support_fail), text(ShadowToast.getLatestToast().getView(), R.id.tvToast));
		assertEquals(id + "|سلام دوباره", form.ticketView.getText() + "|" + form.textInput.getText());

		// A fresh form shows the saved ticket and the text of the first, successful message, not
		// the failed one.
		Act_Support again = Robolectric.buildActivity(Act_Support.class).setup().get();
		assertEquals(id, again.ticketView.getText().toString());
		assertEquals("سلام", again.textInput.getText().toString());
	}

	@Test
	public void refusesOfflineNoContactAndShortText() {
		Act_Support form = open();
		ConnectivityManager net = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// With no active network the form refuses with inventory_fail.
		shadowOf(net).setActiveNetworkInfo(null);
		send(form, "ali@mail.ir", "09121234567", "سلام");
		assertEquals(form.getString(R.string.inventory_fail), text(ShadowToast.getLatestToast().getView(), R.id.tvToast));

		shadowOf(net).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// With wifi connected, these contact values are refused: ali@mail with a ten-digit mobile,
		// then alimail.ir with no mobile.
		send(form, "ali@mail", "0912123456", "سلام");
		assertEquals(form.getString(R.string.toast_fill_email_phone), text(ShadowToast.getLatestToast().getView(), R.id.tvToast));
		send(form, "alimail.ir", "", "سلام");
		assertEquals(form.getString(R.string.toast_fill_email_phone), text(ShadowToast.getLatestToast().getView(), R.id.tvToast));

		// A valid mobile with one character of text fails on the text, and sendTask still being
		// null shows that no refusal started a task.
		send(form, "", "09121234567", "س");
		assertEquals(form.getString(R.string.toast_fill_text), text(ShadowToast.getLatestToast().getView(), R.id.tvToast));
		assertNull(form.sendTask);
	}
}
