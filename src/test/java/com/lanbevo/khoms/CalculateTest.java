/*
 * Robolectric tests for the khums calculator and the Act_NewMokallaf wizard that adds to it. Rows
 * are inserted straight through KhomsDatabaseAdapter, then Act_Calculate is opened from the main
 * screen to check its list, totals, row expansion and confirmed delete. The wizard tests drive its
 * ViewPager with next and previous clicks and with picks in the fragments' static list views, then
 * read back the saved row and totals. Payment gating is checked through a toast or the activation
 * intent, and then by setting ConstantDatabase.purchase_Active.
 */
package com.lanbevo.khoms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbevo.khoms.activation.Act_Activate_Market;
import com.lanbevo.khoms.core.ConstantDatabase;
import com.lanbevo.khoms.core.KhomsDatabaseAdapter;
import com.lanbevo.khoms.core.MoneyItem;
import com.lanbevo.khoms.core.NodeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** The khums calculator, opened from the main screen, and a new entry, from its add button. */
@RunWith(RobolectricTestRunner.class)
public class CalculateTest {
	Act_Calculate calc;
	Act_NewMokallaf wizard;
	ViewPager pager;

	/** The splash, then the main screen from its intent. */
	static Act_Main start() throws Exception {
		Device.install();
		return Device.startMain();
	}

	/** Clicks the view and builds the activity it starts. */
	static <T extends Activity> T open(Activity from, int id, Class<T> type) {
		from.findViewById(id).performClick();
		return Device.next(from, type);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * The title doubles as the comment, so an expanded row shows a known text.
	 */
	static void insert(Activity a, String title, long price) {
		MoneyItem item = new MoneyItem();
		item.setTitle(title);
		item.setPrice(price);
		item.setComment(title);
		KhomsDatabaseAdapter db = new KhomsDatabaseAdapter(a).open();
		db.INSERT_Money(item);
		db.close();
	}

	/**
	 * Clicks the row's delete button, then the given dialog button, and idles so the list and
	 * totals refresh.
	 */
	static void delete(View row, int answer) {
		row.findViewById(R.id.imgbtnMoney_lst_Delet).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(answer).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void listsRowsTotalsAndFifthExpandsAndDeletesAfterConfirm() throws Exception {
		Act_Main main = start();
		insert(main, "a", 1000999);
		insert(main, "b", 4);
		calc = open(main, R.id.btnMain_Calculate, Act_Calculate.class);
		ListView list = (ListView) calc.findViewById(R.id.lvCalculate_Money);
		assertEquals(2, list.getCount());
		View row = list.getChildAt(0);
		assertEquals("1,000,999", ((TextView) row.findViewById(R.id.tvPriceMoney_lst_item)).getText().toString());
		// 1,001,003 / 5 = 200,200.6: the fifth is cut, not rounded
		assertEquals("1,001,003", text(calc, R.id.tvCalculate_SumMoney));
		assertEquals("200,200", text(calc, R.id.tvCalculate_SumKhoms));

		View comment = row.findViewById(R.id.tvMoney_lst_Comment), arrow = row.findViewById(R.id.imgbtnMoney_lst_Indicator);
		// The arrow toggles the hidden comment: the first click shows it and the second hides it
		// again.
		arrow.performClick();
		assertEquals(View.VISIBLE, comment.getVisibility());
		arrow.performClick();
		assertEquals(View.GONE, comment.getVisibility());

		// the dialog's positive button says no, its negative yes
		delete(row, DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, list.getCount());
		delete(row, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, list.getCount());
		// Only the row priced 4 remains, and 4 / 5 = 0.8 is cut to 0 khums.
		assertEquals("4", text(calc, R.id.tvCalculate_SumMoney));
		assertEquals("0", text(calc, R.id.tvCalculate_SumKhoms));
	}

	@Test
	public void separatorsEveryThreeDigitsFromTheRight() {
		// An existing comma is dropped and the digits are regrouped, so "1,2345" becomes "12,345".
		String[][] cases = { { "123", "123" }, { "1234", "1,234" }, { "123456", "123,456" },
				{ "1234567", "1,234,567" }, { "1,2345", "12,345" } };
		for (String[] c : cases)
			assertEquals(c[1], NumberFormatter.formatWithSeparators(c[0]));
	}

	void pick(ListView list, int position) {
		ShadowLooper.idleMainLooper();
		// The view argument is null; only the position matters to the click handlers used here.
		list.performItemClick(null, position, 0);
	}

	/** Clicks next, or previous, and returns the page shown. */
	int next(boolean forward) {
		// The page is read after the click, so it stays unchanged when the wizard refuses to move
		// on.
		wizard.findViewById(forward ? R.id.imgbtnNewMokallaf_Next : R.id.imgbtnNewMokallaf_Previous).performClick();
		return pager.getCurrentItem();
	}

	/** The calculator's first row. */
	String firstRow() {
		MoneyItem row = (MoneyItem) ((ListView) calc.findViewById(R.id.lvCalculate_Money)).getItemAtPosition(0);
		return row.getTitle() + "|" + row.getPrice() + "|" + row.getComment();
	}

	void add() throws Exception {
		// Each call starts a fresh main screen and calculator and stores them, together with the
		// wizard and its pager, in the fields the helpers use.
		calc = open(start(), R.id.btnMain_Calculate, Act_Calculate.class);
		wizard = open(calc, R.id.btnCalculate_Add, Act_NewMokallaf.class);
		pager = (ViewPager) wizard.findViewById(R.id.pager);
	}

	@Test
	public void knownAmountIsSavedUnderTheCategoryAndCounted() throws Exception {
		add();
		// Category 6 is gated for an unpaid user and only shows the toast. Category 1 is then
		// picked to continue.
		pick(MokallafFirstFragment.listView, 6);
		assertEquals(wizard.getString(R.string.toast_DoneActivate), ShadowToast.getTextOfLatestToast());
		pick(MokallafFirstFragment.listView, 1);
		next(true);
		wizard.findViewById(R.id.radMokallaf_frg2_Know).performClick();
		next(true);
		// With the known-amount choice and an empty price, next shows a toast asking for the price
		// and the wizard stays open.
		assertEquals("لطفا قسمت قیمت را تکمیل کنید", ShadowToast.getTextOfLatestToast());
		assertFalse(wizard.isFinishing());

		((EditText) wizard.findViewById(R.id.etMokallaf_frg2_Price)).getText().append("1250000 ریال"); // typed: digits only
		// The field keeps only the digits and groups them with separators.
		assertEquals("1,250,000", text(wizard, R.id.etMokallaf_frg2_Price));
		next(true);
		assertTrue(wizard.isFinishing());
		// 1,250,000 / 5 gives 250,000 khums.
		assertEquals("250,000", text(calc, R.id.tvCalculate_SumKhoms));
		// The row is saved under category 1's title, with the wizard's no-comment text as its
		// comment.
		assertEquals("سرفصل نمونهٔ ۲|1250000|" + wizard.getString(R.string.tvFrag_Mokallaf4_NoComment), firstRow());
	}

	@Test
	public void unknownAmountWalksRulingsChildrenAndRulingAndBack() throws Exception {
		add();
		// as a paid user who chose marja 2, who has no ruling on 122
		PreferenceManager.getDefaultSharedPreferences(wizard).edit().putLong("pref_key_marja_id", 2).commit();
		pick(MokallafFirstFragment.listView, 0);
		// The unknown path runs 0 to 1 to 2. Picking ruling row 1 then jumps to page 4 of child
		// questions, and picking child 1 moves to page 3.
		assertEquals(1, next(true));
		assertEquals(2, next(true));
		pick(MokallafThirdFragment2.listView, 1);
		assertEquals(4, next(true));
		pick(MokallafThirdFragment.listView, 1);
		assertEquals(3, next(true));
		assertEquals("پرسش نمونهٔ ۱۲۲", text(wizard, R.id.tvMokallaf_frg4_Question));
		assertEquals(wizard.getString(R.string.tvComment_not_found_advicecomment), text(wizard, R.id.tvMokallaf_frg4_Advice));
		// Question 122 has no marja-2 ruling, so the not-found text shows and the next label
		// switches to finishing without a comment.
		assertEquals(wizard.getString(R.string.save_finishwithoutcom), text(wizard, R.id.tvNewMokallaf_Next));
		// Going back retraces the path, 3 to 4 to 2 to 1, instead of following page order.
		assertEquals(4, next(false));
		assertEquals(2, next(false));
		assertEquals(1, next(false));
		// the rulings page beside keeps its own rows when the categories page comes back
		assertEquals("پرسش نمونهٔ ۱۱", ((NodeItem) MokallafThirdFragment2.listView.getItemAtPosition(0)).getTitle());
		assertEquals(0, next(false));

		next(true);
		next(true);
		pick(MokallafThirdFragment2.listView, 0);
		// Ruling row 0 has a text of its own, so it leads straight to page 3, and going back
		// returns to page 2, not page 4.
		assertEquals(3, next(true));
		assertEquals("متن نمونهٔ حکم ۱۱ برای مرجع ۲", text(wizard, R.id.tvMokallaf_frg4_Advice));
		assertEquals(2, next(false));
		assertEquals(3, next(true));
		next(true);
		assertTrue(wizard.isFinishing());
		// Finishing without an amount saves nothing, so the sum stays 0.
		assertEquals("0", text(calc, R.id.tvCalculate_SumMoney));
	}

	@Test
	public void askedPriceIsSavedOnlyWhenPaid() throws Exception {
		add();
		pick(MokallafFirstFragment.listView, 1);
		next(true);
		next(true);
		// Three nexts after category 1 reach page 3, where a price field is shown to fill in.
		assertEquals(3, next(true));
		assertTrue(wizard.findViewById(R.id.etMokallaf_frg4_Price).isShown());
		((EditText) wizard.findViewById(R.id.etMokallaf_frg4_Price)).getText().append("2000 ریال");
		next(true);
		// Unpaid, saving the entered price opens Act_Activate_Market and the wizard stays open.
		assertEquals(Act_Activate_Market.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
		assertFalse(wizard.isFinishing());

		// Once the purchase is marked active, the same next saves the row and finishes.
		new ConstantDatabase(wizard).purchase_Active(1);
		next(true);
		assertTrue(wizard.isFinishing());
		assertEquals("سرفصل نمونهٔ ۲|2000|" + wizard.getString(R.string.tvFrag_Mokallaf4_NoComment), firstRow());
	}
}
