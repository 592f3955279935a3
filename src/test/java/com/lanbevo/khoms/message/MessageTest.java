/*
 * Checks message sync and reading. runService takes the message service that the main screen
 * started and runs one start command against the local message server. The sync stores messages in
 * ConstantDatabase, saves their images under /sdcard/imagemessage/<id>/, and posts notification
 * 100 while the message screen is not in view. Act_Message lists the stored messages and opens
 * each one in a dialog that marks it read. AsyncTasks run inline, so each sync has finished when
 * runService returns.
 */
package com.lanbevo.khoms.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbevo.khoms.Act_Main;
import com.lanbevo.khoms.Device;
import com.lanbevo.khoms.R;
import com.lanbevo.khoms.core.ConstantDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/** Messages synced from the stand-in message server and read in Act_Message. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageTest {
	/**
	 * Started fresh in setUp; its queue of started services supplies the message service's intent.
	 */
	Act_Main main;

	@Before
	public void setUp() throws Exception {
		Device.install();
		stubserver.StubServer.start();
		// a fresh process: no message screen on view from an earlier test
		Utils.setVisible(false);
		// AsyncTasks run on the calling thread, so the sync's work completes inside startCommand.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		main = Device.startMain();
	}

	/** Runs the message service the app started, as the system would. */
	void runService() {
		// Creates the service from the intent the main screen started and runs a single start
		// command (flags 0, startId 1). The main looper is then idled so the posted results get
		// delivered.
		Robolectric.buildService(ServiceMessage_Khoms.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
		ShadowLooper.idleMainLooper();
	}

	List stored() {
		// The database is closed before returning; the list it gave back is used afterwards.
		ConstantDatabase db = new ConstantDatabase(main).open();
		List all = db.SELECT_OBJECT_ALL_Message();
		db.close();
		return all;
	}

	@Test
	public void syncStoresNewMessagesOnceWithImagesAndNotifies() throws Exception {
		runService();
		assertEquals(3, stored().size());
		// Message 3's second image decodes 96 pixels wide. Message 1 has only its first image, and
		// message 2 gets no image folder at all.
		byte[] png = Files.readAllBytes(Paths.get("/sdcard/imagemessage/3/2.png"));
		assertEquals(96, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
		assertTrue(new File("/sdcard/imagemessage/1/1.png").exists());
		assertFalse(new File("/sdcard/imagemessage/1/2.png").exists());
		assertFalse(new File("/sdcard/imagemessage/2").exists());
		NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification 100 carries the first message's title, and its content intent opens
		// Act_Message.
		Notification n = shadowOf(nm).getNotification(100);
		assertEquals("سال نو مبارک", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(Act_Message.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

		// Cancelling first means a null notification after the second sync shows nothing new was
		// posted. A count still at 3 shows stored messages are not added again.
		nm.cancelAll();
		runService();
		assertEquals(3, stored().size());
		assertNull(shadowOf(nm).getNotification(100));
	}

	@Test
	public void messageListRefreshesOnSyncAndOpensMessages() {
		main.findViewById(R.id.btnMain_ShowDrawer).performClick();
		ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
		// Drawer item 2 starts the message screen.
		drawer.performItemClick(drawer.getChildAt(2), 2, 2);
		ActivityController<Act_Message> screen = Robolectric.buildActivity(Act_Message.class, shadowOf(main).getNextStartedActivity()).setup();
		Act_Message messages = screen.get();
		ListView list = (ListView) messages.findViewById(R.id.lvMessage);
		// Empty before the sync; the open list must refresh itself once runService stores
		// messages.
		assertEquals(0, list.getCount());
		runService();
		NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// No notification is posted while the message screen is open.
		assertNull(shadowOf(nm).getNotification(100));
		// Lays out the rows so that getChildAt returns them.
		shadowOf(list).populateItems();
		assertEquals(Arrays.asList("سال نو مبارک", "پرسش‌های پرتکرار", "به خمس خوش آمدید"), Arrays.asList(title(list, 0), title(list, 1), title(list, 2)));
		// The days label must be a number of days followed by a fixed suffix.
		assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tvDays)).getText().toString().matches("\\d+روز پیش"));
		// A message shows the unread icon until it is opened.
		assertEquals(R.drawable.notification_unread, icon(list, 0));

		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		assertTrue(messages.dialog.isShowing());
		assertEquals("سال نو مبارک", ((TextView) messages.dialog.findViewById(R.id.tvTitleMessage)).getText().toString());
		// The first message shows its first two image views and hides the third.
		assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.GONE), Arrays.asList(shown(messages, R.id.img1Message), shown(messages, R.id.img2Message), shown(messages, R.id.img3Message)));
		assertEquals(96, ((ImageView) messages.dialog.findViewById(R.id.img1Message)).getDrawable().getIntrinsicWidth());
		// The link button starts an activity for the message's link.
		messages.dialog.findViewById(R.id.btnimg_Link).performClick();
		Intent link = shadowOf(messages).getNextStartedActivity();
		assertEquals("http://app.example/news/3", link.getDataString());
		// Closing the dialog marks the message read, both in the row icon and as read status 1 in
		// the database.
		messages.dialog.findViewById(R.id.btnimg_Close).performClick();
		assertFalse(messages.dialog.isShowing());
		assertEquals(R.drawable.notification_read, icon(list, 0));
		assertEquals(1, ((MessageItem) stored().get(0)).getReadStatus());

		// a one-digit image flag: no image
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		assertEquals(Arrays.asList(View.GONE, View.GONE, View.GONE), Arrays.asList(shown(messages, R.id.img1Message), shown(messages, R.id.img2Message), shown(messages, R.id.img3Message)));
		// The third message has no link and a single image.
		list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
		assertEquals(View.GONE, shown(messages, R.id.btnimg_Link));
		assertEquals(View.VISIBLE, shown(messages, R.id.img1Message));
		assertEquals(View.GONE, shown(messages, R.id.img2Message));
		messages.findViewById(R.id.imgbtnMessage_Back).performClick();
		assertTrue(messages.isFinishing());
		// The activity is taken through pause, stop and destroy to end its lifecycle within the
		// test.
		screen.pause().stop().destroy();
	}

	@Test
	public void dayLabelsCountFromToday() {
		// previousDay gives yesterday, and addDays(2) then lands on the day after today.
		IranianCalendar day = new IranianCalendar();
		String today = day.getIranianDateString();
		day.previousDay();
		String yesterday = day.getIranianDateString();
		day.addDays(2);
		MessageListAdapter adapter = new MessageListAdapter(main, Arrays.asList(item(today), item(yesterday), item(day.getIranianDateString())));
		// Today and yesterday get word labels, while a date in the future gets "_".
		assertEquals("امروز", days(adapter, 0));
		assertEquals("دیروز", days(adapter, 1));
		assertEquals("_", days(adapter, 2));
	}

	static MessageItem item(String date) {
		MessageItem m = new MessageItem();
		m.setDate(date);
		return m;
	}

	static String days(MessageListAdapter adapter, int i) {
		// A null convertView makes the adapter build a fresh row for each call.
		return ((TextView) adapter.getView(i, null, null).findViewById(R.id.tvDays)).getText().toString();
	}

	static String title(ListView list, int i) {
		return ((TextView) list.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString();
	}

	static int icon(ListView list, int i) {
		// The row icon's resource id, so read and unread can be compared.
		return shadowOf(((ImageView) list.getChildAt(i).findViewById(R.id.imgview_message_rows)).getDrawable()).getCreatedFromResId();
	}

	static int shown(Act_Message messages, int id) {
		return messages.dialog.findViewById(id).getVisibility();
	}
}
