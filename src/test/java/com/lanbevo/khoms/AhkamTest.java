/*
 * Robolectric tests that walk the rulings screens. Headings in Act_Ahkam lead to rows in
 * Act_ParentAhkam, and those rows lead to Act_ShowAdvice text for the chosen marja. Device.install
 * prepares the data before each test. The tests then start from the splash and set
 * Act_Main.isPurchased directly to cover the unpaid and paid paths. tap and texts both idle the
 * main looper first, so that posted list and view updates finish before a click or a read.
 */
package com.lanbevo.khoms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** The rulings, heading by heading, for the chosen marja. */
@RunWith(RobolectricTestRunner.class)
public class AhkamTest {

	@Before
	public void setUp() throws Exception {
		Device.install();
	}

	/** A new install's start: the splash (it copies the databases), then the main screen it opens. */
	static Act_Main startMain() {
		Act_Main main = Device.startMain();
		// The first start of a fresh install also launches the help screen, and this check
		// consumes that intent.
		assertEquals(Act_Help.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		return main;
	}

	static void tap(ListView list, int position) {
		ShadowLooper.idleMainLooper();
		// getChildAt takes an index among the visible children, so the first visible position is
		// subtracted. For example, position 5 with position 2 at the top is child 3.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
	}

	static String texts(Activity activity) {
		ShadowLooper.idleMainLooper();
		return Device.texts(activity.getWindow().getDecorView());
	}

	@Test
	public void headingLeadsToTheMarjasRuling() {
		Act_Main main = startMain();
		main.findViewById(R.id.btnMain_Ahkam).performClick();
		Act_Ahkam ahkam = Device.next(main, Act_Ahkam.class);
		// the rulings' spinner has dark text; the main screen's marja name stays white on its dark bar
		Spinner marjas = (Spinner) main.findViewById(R.id.spMain_MarjaList);
		assertEquals(Color.WHITE, ((TextView) marjas.getAdapter().getView(0, null, marjas)).getCurrentTextColor());
		ListView headings = (ListView) ahkam.findViewById(R.id.lvAhkam_Lst);
		assertEquals(8, headings.getCount());
		// Index 5 is gated for this user: tapping it only shows the toast_DoneActivate toast and
		// starts no activity.
		tap(headings, 5);
		assertEquals(ahkam.getString(R.string.toast_DoneActivate), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(ahkam).getNextStartedActivity());
		tap(headings, 0);
		Act_ParentAhkam parent = Device.next(ahkam, Act_ParentAhkam.class);
		ListView rows = (ListView) parent.findViewById(R.id.lvParentAhkam_Lst);
		tap(rows, 1);
		// texts gives one line per visible text: here the heading, marja 1's note on question 12
		// and both of its child questions.
		assertEquals("سرفصل نمونهٔ ۱\nنظر مرجع ۱ درباره پرسش نمونهٔ ۱۲\nپرسش نمونهٔ ۱۲۱\nپرسش نمونهٔ ۱۲۲\n", texts(parent));
		tap(rows, 0);
		assertEquals("پرسش نمونهٔ ۱۲۱\nمتن نمونهٔ حکم ۱۲۱ برای مرجع ۱\n", texts(Device.next(parent, Act_ShowAdvice.class)));
	}

	/** Unpaid: the fifth heading still opens, the spinner keeps the first marja, and an empty ruling reads as not found. */
	@Test
	public void unpaidGatesAndEmptyRuling() {
		Robolectric.buildActivity(Act_SplashScreen.class).setup();
		// The flag is set after the splash has run, so this value is the one Act_Ahkam sees.
		Act_Main.isPurchased = false;
		Act_Ahkam ahkam = Robolectric.buildActivity(Act_Ahkam.class).setup().get();
		ListView headings = (ListView) ahkam.findViewById(R.id.lvAhkam_Lst);
		tap(headings, 4);
		// The heading at index 4 carries parentid 5, so ids run one ahead of positions. The paid
		// test shows the same with index 7 and id 8.
		assertEquals(5, Device.next(ahkam, Act_ParentAhkam.class).getIntent().getIntExtra("parentid", 0));
		Spinner marjas = (Spinner) ahkam.findViewById(R.id.spAhkam_AhkamMarjaList);
		marjas.setSelection(1);
		ShadowLooper.idleMainLooper();
		// Unpaid, choosing the second marja snaps the spinner back to index 0, keeps the stored
		// marja id at 1 and opens the activation screen instead.
		assertEquals(0, marjas.getSelectedItemPosition());
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(ahkam).getLong(ahkam.getString(R.string.pref_key_ahkam_marja_id), 0));
		Device.next(ahkam, com.lanbevo.khoms.activation.Act_Activate_Market.class);
		tap(headings, 2);
		Act_ParentAhkam parent = Device.next(ahkam, Act_ParentAhkam.class);
		tap((ListView) parent.findViewById(R.id.lvParentAhkam_Lst), 1);
		// A question without a ruling for the marja shows the not-found text in place of the
		// ruling.
		assertEquals("پرسش نمونهٔ ۳۲\n" + ahkam.getString(R.string.tvComment_not_found_advicecomment) + "\n", texts(Device.next(parent, Act_ShowAdvice.class)));
	}

	/** Paid: every heading opens, and another marja chosen here lists only the rows leading to its rulings. */
	@Test
	public void paidOtherMarja() {
		Robolectric.buildActivity(Act_SplashScreen.class).setup();
		Act_Main.isPurchased = true;
		Act_Ahkam ahkam = Robolectric.buildActivity(Act_Ahkam.class).setup().get();
		ListView headings = (ListView) ahkam.findViewById(R.id.lvAhkam_Lst);
		tap(headings, 7);
		assertEquals(8, Device.next(ahkam, Act_ParentAhkam.class).getIntent().getIntExtra("parentid", 0));
		((Spinner) ahkam.findViewById(R.id.spAhkam_AhkamMarjaList)).setSelection(1);
		ShadowLooper.idleMainLooper();
		// Paid, the second marja's selection holds and no activation screen opens.
		assertNull(shadowOf(ahkam).getNextStartedActivity());
		tap(headings, 0);
		Act_ParentAhkam parent = Device.next(ahkam, Act_ParentAhkam.class);
		ListView rows = (ListView) parent.findViewById(R.id.lvParentAhkam_Lst);
		tap(rows, 1);
		// Under marja 2, row 1 lists only child 121, while marja 1 also listed 122, so only rows
		// leading to that marja's rulings are shown.
		assertEquals("سرفصل نمونهٔ ۱\nنظر مرجع ۲ درباره پرسش نمونهٔ ۱۲\nپرسش نمونهٔ ۱۲۱\n", texts(parent));
		tap(rows, 0);
		assertEquals("پرسش نمونهٔ ۱۲۱\nمتن نمونهٔ حکم ۱۲۱ برای مرجع ۲\n", texts(Device.next(parent, Act_ShowAdvice.class)));
	}
}
