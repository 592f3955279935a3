/*
 * Opens each of the four background-reading books from the main screen and checks the first page
 * the flip screen shows. It then pages through the last book with swipes built from raw touch
 * events, and uses the page counter to check where each gesture lands, including across a pause
 * and resume.
 */
package com.lanbevo.khoms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The four books of background reading, page after page in the flip view. */
@RunWith(RobolectricTestRunner.class)
public class FalsafeTest {

	@Before
	public void setUp() throws Exception {
		Device.install();
	}

	/**
	 * Sends down, move and up with one timestamp, all at height 300: the down at fromX, the move
	 * and up at toX. So 300 to 50 is a leftward drag of 250 pixels, which the assertions treat as
	 * the next page.
	 */
	static void swipe(View view, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP })
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, action == MotionEvent.ACTION_DOWN ? fromX : toX, 300, 0));
	}

	@Test
	public void booksShowTheirPagesWithCounters() {
		Act_Main main = AhkamTest.startMain();
		main.findViewById(R.id.btnMain_Falsafe).performClick();
		Act_Falsafe books = Device.next(main, Act_Falsafe.class);
		int[] buttons = { R.id.imgBook_khoms_chist, R.id.imgBook_khoms_falsafe_asar, R.id.imgBook_khoms_sal, R.id.imgBook_khoms_vojob };
		ActivityController<Act_Flip_Falsafe> flip = null;
		// Each button must send its 1-based book number as the idfalsafe extra; only book 4's
		// controller is kept for the swipes below.
		for (int book = 1; book <= 4; book++) {
			books.findViewById(buttons[book - 1]).performClick();
			Intent intent = shadowOf(books).getNextStartedActivity();
			assertEquals(book, intent.getIntExtra("idfalsafe", 0));
			flip = Robolectric.buildActivity(Act_Flip_Falsafe.class, intent).setup();
			// Takes the book's own digit from the four-character string; for example book 3 gives
			// substring(2, 3), the third character.
			String n = "۱۲۳۴".substring(book - 1, book);
			assertEquals("کتاب نمونهٔ " + n + "\nصفحهٔ ۱\nمتن نمونهٔ صفحهٔ ۱ از کتاب " + n + ".\n1 / 3\n", AhkamTest.texts(flip.get()));
		}
		View window = flip.get().getWindow().getDecorView();
		swipe(window, 300, 50);
		assertEquals("صفحهٔ ۲\nمتن نمونهٔ صفحهٔ ۲ از کتاب ۴.\n2 / 3\n", AhkamTest.texts(flip.get()));
		// A pause and resume must leave the view on page 2.
		flip.pause().resume();
		assertEquals("صفحهٔ ۲\nمتن نمونهٔ صفحهٔ ۲ از کتاب ۴.\n2 / 3\n", AhkamTest.texts(flip.get()));
		swipe(window, 300, 50);
		swipe(window, 300, 50);
		assertEquals("صفحهٔ ۳\nمتن نمونهٔ صفحهٔ ۳ از کتاب ۴.\n3 / 3\n", AhkamTest.texts(flip.get()));
		// Three backward swipes from page 3 end on page 1, so the extra one stops at the first
		// page, where the title line shows again.
		swipe(window, 50, 300);
		swipe(window, 50, 300);
		swipe(window, 50, 300);
		assertEquals("کتاب نمونهٔ ۴\nصفحهٔ ۱\nمتن نمونهٔ صفحهٔ ۱ از کتاب ۴.\n1 / 3\n", AhkamTest.texts(flip.get()));
	}
}
