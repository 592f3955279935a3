/*
 * Starts the app through the splash as a new or a paid user and checks the main screen: where each
 * section button and the marja spinner lead, how the choice is stored in preferences, the drawer's
 * rows and the first-run help pager. AsyncTasks are captured in a list and never run. frames
 * drives the drawer's animation, and sent reads the next intent a screen sent.
 */
package com.lanbevo.khoms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanbevo.khoms.activation.Act_Activate_Market;
import com.lanbevo.khoms.core.ConstantDatabase;
import com.lanbevo.khoms.database.Act_Database;
import com.lanbevo.khoms.message.Act_Message;
import com.lanbevo.khoms.message.ServiceMessage_Khoms;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The main screen, its drawer and the first-run help, from the splash as a new user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainScreenTest {
	/** Background tasks held unrun: the start-up activation check is LicenceTest's. */
	final List<Runnable> tasks = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		Device.install();
		// Every AsyncTask execution is added to tasks and left unrun; the first test expects
		// exactly one queued by the start.
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
	}

	/** The splash, then the main screen it opens. */
	static Act_Main start() {
		return Device.startMain();
	}

	/** Draws frames as the screen would, so the drawer's slide runs and settles. */
	static void frames(Activity a) {
		View root = a.getWindow().getDecorView();
		// Two rounds of a one-second idle plus a full draw of the decor view let the drawer's
		// slide advance, and the last idle flushes what the final frame posted. The root must
		// already be laid out, since createBitmap throws on a width or height of 0.
		for (int i = 0; i < 2; i++) {
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
		}
		ShadowLooper.idleMainLooper();
	}

	/** The screen class or, for a link, the address of the next intent sent; null when none. */
	static String sent(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		// An explicit intent gives its component's class name; one without a component, such as a
		// link, gives its data string, so a link row is compared by its address.
		return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString();
	}

	@Test
	public void newUserMainScreenOpensSectionsAndGatesByPurchase() {
		Act_Main main = start();
		// A first run opens the help screen and starts the message service at once.
		assertEquals(Act_Help.class.getName(), sent(main));
		assertEquals(ServiceMessage_Khoms.class.getName(), shadowOf(main.getApplication()).getNextStartedService().getComponent().getClassName());
		assertEquals(1, tasks.size());
		int[] buttons = { R.id.btnMain_Ahkam, R.id.imgbtnMain_Ahkam, R.id.btnMain_Falsafe, R.id.imgbtnMain_Falsafe,
				R.id.btnMain_Calculate, R.id.imgbtnMain_Calculate, R.id.btnMain_faq, R.id.imgbtnMain_faq };
		Class<?>[] screens = { Act_Ahkam.class, Act_Falsafe.class, Act_Calculate.class, Act_Activate_Market.class };
		// Buttons come in text and image pairs, so i / 2 picks the screen. For example i = 6, the
		// FAQ text button, maps to screens[3], the activation screen, because this user has not
		// paid.
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i / 2].getName(), sent(main));
		}
		Spinner marjas = (Spinner) main.findViewById(R.id.spMain_MarjaList);
		// An unpaid user picking position 2 is sent to activation, the spinner springs back to 0
		// and the stored id stays 1.
		marjas.setSelection(2);
		ShadowLooper.idleMainLooper();
		assertEquals(Act_Activate_Market.class.getName(), sent(main));
		assertEquals(0, marjas.getSelectedItemPosition());
		assertEquals(1, Global.preferences.getLong(main.getString(R.string.pref_key_marja_id), 0));

		// Builds another main screen; the first one must have sent nothing further.
		Robolectric.buildActivity(Act_Main.class).setup();
		assertNull(sent(main));
	}

	@Test
	public void paidUserKeepsChosenMarjaAndOpensFaq() {
		Context app = RuntimeEnvironment.getApplication();
		// Marks the purchase and stores marja id 3 before the start, so the spinner opens at
		// position 2, one less than the id.
		new ConstantDatabase(app).purchase_Active(true);
		Global.preferences.edit().putLong(app.getString(R.string.pref_key_marja_id), 3).commit();
		Act_Main main = start();
		shadowOf(main).clearNextStartedActivities();
		Spinner marjas = (Spinner) main.findViewById(R.id.spMain_MarjaList);
		ImageView image = (ImageView) main.findViewById(R.id.imgMain_Marja);
		assertEquals(2, marjas.getSelectedItemPosition());
		Drawable shown = image.getDrawable();
		// Selecting position 1 stores id 2 and gives the image a different drawable.
		marjas.setSelection(1);
		ShadowLooper.idleMainLooper();
		assertEquals(2, Global.preferences.getLong(app.getString(R.string.pref_key_marja_id), 0));
		assertNotSame(shown, image.getDrawable());
		main.findViewById(R.id.btnMain_faq).performClick();
		assertEquals(Act_Questions.class.getName(), sent(main));
	}

	@Test
	public void drawerRowsOpenTheirScreensAndClose() {
		Act_Main main = start();
		shadowOf(main).clearNextStartedActivities();
		DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
		ListView rows = (ListView) main.findViewById(R.id.left_drawer);
		// The show button opens the drawer and the home item closes it, each checked only after
		// frames lets the slide settle.
		main.findViewById(R.id.btnMain_ShowDrawer).performClick();
		frames(main);
		assertTrue(drawer.isDrawerOpen(rows));
		shadowOf(main).clickMenuItem(android.R.id.home);
		frames(main);
		assertFalse(drawer.isDrawerOpen(rows));
		int[] icons = { R.drawable.ic_logotext_navig, R.drawable.ic_drawer_help, R.drawable.ic_drawer_message, R.drawable.ic_drawer_rating,
				R.drawable.ic_drawer_database, R.drawable.ic_drawer_activation, R.drawable.ic_drawer_support, R.drawable.ic_drawer_aboutus };
		// Row 0 is the logo row and sends nothing, hence null; row 3 is a link, matched by its
		// address.
		String[] screens = { null, Act_Help.class.getName(), Act_Message.class.getName(),
				"http://vendor.example/sendcm/?package=com.lanbevo.khoms&store=ZHUBIN", Act_Database.class.getName(),
				Act_Activate_Market.class.getName(), Act_Support.class.getName(), Act_About_Us.class.getName() };
		assertEquals(8, rows.getChildCount());
		for (int i = 0; i < 8; i++) {
			TextView row = (TextView) rows.getChildAt(i);
			assertEquals(main.getResources().getStringArray(R.array.array_drawer)[i], row.getText().toString());
			// Index 2 of the compound drawables is the end-side icon, identified by the resource
			// it was made from.
			assertEquals(icons[i], shadowOf(row.getCompoundDrawables()[2]).getCreatedFromResId());
			// The drawer is reopened through the home item before each row, because each row click
			// closes it.
			shadowOf(main).clickMenuItem(android.R.id.home);
			frames(main);
			assertTrue(drawer.isDrawerOpen(rows));
			rows.performItemClick(row, i, i);
			frames(main);
			assertFalse(drawer.isDrawerOpen(rows));
			assertEquals(screens[i], sent(main));
		}
	}

	@Test
	public void firstRunHelpPagesEndWithFinish() {
		Act_Main main = start();
		Act_Help help = Robolectric.buildActivity(Act_Help.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ViewPager pager = (ViewPager) help.findViewById(R.id.pager);
		int last = pager.getAdapter().getCount() - 1;
		for (int i = 0; i <= last; i++) {
			pager.setCurrentItem(i);
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			// Each page's fragment is found by the tag android:switcher:<pager id>:<position>,
			// after the one-second idle lets it attach.
			View page = help.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i).getView();
			assertTrue(((ImageView) page.findViewById(R.id.imgFragHelp)).getDrawable() != null);
			assertTrue(((TextView) page.findViewById(R.id.tvFragHelp_Title)).length() > 0);
			TextView text = (TextView) page.findViewById(R.id.tvFragHelp_Text);
			assertTrue(text.length() > 0 && text.getMovementMethod() instanceof ScrollingMovementMethod);
			// Only the last page shows the finish button, and tapping it must finish the help
			// screen.
			assertEquals(i == last ? View.VISIBLE : View.GONE, page.findViewById(R.id.btnFragHelp_Finish).getVisibility());
			if (i == last)
				page.findViewById(R.id.btnFragHelp_Finish).performClick();
		}
		assertTrue(help.isFinishing());
	}
}
