/*
 * Opens the FAQ from the main screen with the purchase both stored and flagged. It checks that
 * tapping the first question unfolds one answer for each of three references, and that a second
 * tap folds them again. It then checks that the search box filters the question list.
 */
package com.lanbevo.khoms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.lanbevo.khoms.core.ConstantDatabase;

/** The FAQ, paid; the test sets the purchase flag itself. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {

	@Before
	public void setUp() throws Exception {
		Device.install();
	}

	@Test
	public void answersUnfoldAndSearchFilters() {
		Act_Main main = AhkamTest.startMain();
		new ConstantDatabase(main).purchase_Active(true);
		Act_Main.isPurchased = true;
		main.findViewById(R.id.btnMain_faq).performClick();
		Act_Questions faq = Device.next(main, Act_Questions.class);
		ListView list = (ListView) faq.findViewById(R.id.Lv_ques__Lst);
		String folded = "پرسش نمونهٔ ۱ دربارهٔ سود\nپرسش نمونهٔ ۲ دربارهٔ هدیه\nپرسش نمونهٔ ۳ دربارهٔ پس‌انداز\n";
		// Folded, the screen shows only the three question lines, one visible text per line.
		assertEquals(folded, AhkamTest.texts(faq));
		AhkamTest.tap(list, 0);
		String open = AhkamTest.texts(faq);
		for (String m : new String[] { "۱", "۲", "۳" })
			assertTrue(open, open.contains("\nمرجع " + m + "\nپاسخ نمونهٔ پرسش ۱ برای مرجع " + m + "\n"));
		// A second tap on the same row closes it, so the text matches the folded state again.
		AhkamTest.tap(list, 0);
		assertEquals(folded, AhkamTest.texts(faq));
		EditText search = (EditText) faq.findViewById(R.id.edt_ques_search);
		search.setText("هدیه");
		// The search field is itself a visible text view, so its own text comes first, followed by
		// the one matching question.
		assertEquals("هدیه\nپرسش نمونهٔ ۲ دربارهٔ هدیه\n", AhkamTest.texts(faq));
		search.setText("zzz");
		// With no match the list is checked by its count, since the texts would still include
		// "zzz" from the search field.
		assertEquals(0, list.getCount());
	}
}
