/*
 * Feeds the help pager one HelpFragment per index of three parallel arrays holding the titles,
 * texts and images.
 */
package com.lanbevo.khoms.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanbevo.khoms.HelpFragment;
import com.lanbevo.khoms.R;

/**
 * The help pages; only the last one shows the finish button.
 */
public class HelpPagerAdapter extends FragmentPagerAdapter {
	/**
	 * The three arrays are read at the same index and must keep the same length. getCount looks at
	 * titles alone, so a shorter texts or images array would fail in getItem.
	 */
	private static final String[] titles = { "انتخاب مرجع", "احکام و محاسبه", "منوی کناری" };
	private static final String[] texts = {
			"مرجع تقلید خود را از فهرست صفحهٔ اصلی انتخاب کنید تا احکام بر اساس فتوای او نمایش داده شود.",
			"در بخش احکام، مسائل خمس را بخوانید و در بخش محاسبه، اموال خود را ثبت کنید تا خمس آن محاسبه شود.",
			"از منوی کناری به پیام ها، پشتیبان گیری، فعال سازی، پشتیبانی و درباره ما دسترسی دارید." };
	private static final int[] images = { R.drawable.ic_launcher, R.drawable.ic_drawer_database, R.drawable.ic_drawer_help };

	public HelpPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Fragment getItem(int position) {
		// The last argument is true only for position titles.length - 1, which is 2 with the three
		// titles here.
		return HelpFragment.newInstance(titles[position], texts[position], images[position], position == titles.length - 1);
	}
}
