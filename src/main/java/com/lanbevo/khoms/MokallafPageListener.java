/*
 * Updates Act_NewMokallaf's header text and next button when the pager lands on a page, and tells
 * the matching fragment to reload. Reloading goes through static methods of the fragment classes:
 * page 0 uses MokallafFirstFragment, page 2 MokallafThirdFragment2, page 3 MokallafFourthFragment
 * and page 4 MokallafThirdFragment.
 */
package com.lanbevo.khoms;

import android.support.v4.view.ViewPager;
import android.view.View;

class MokallafPageListener implements ViewPager.OnPageChangeListener {
	final Act_NewMokallaf			owner;
	/**
	 * The listener put back on the next button on pages 0, 2 and 4.
	 */
	private final View.OnClickListener	nextClickListener;

	MokallafPageListener(Act_NewMokallaf owner, View.OnClickListener nextClickListener) {
		this.owner = owner;
		this.nextClickListener = nextClickListener;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onPageSelected(int position) {
		// Reads pager.getCurrentItem() rather than position; the previous button is hidden only on
		// page 0.
		if (this.owner.pager.getCurrentItem() > 0) {
			this.owner.previousLayout.setVisibility(View.VISIBLE);
		} else {
			this.owner.previousLayout.setVisibility(View.INVISIBLE);
		}

		if (this.owner.pager.getCurrentItem() == 0) {
			this.owner.titleText.setText(this.owner.getString(R.string.tvNewMokallaf_Title));
			this.owner.nextText.setText(this.owner.getString(R.string.tvNewMokallaf_Next));
			this.owner.nextButton.setOnClickListener(this.nextClickListener);
			MokallafFirstFragment.loadAdvices();
		}

		if (this.owner.pager.getCurrentItem() == 1) {
			// Needs MokallafFirstFragment.selectedItem set before page 1 is shown.
			this.owner.titleText.setText(MokallafFirstFragment.selectedItem.getTitle());
		}

		if (this.owner.pager.getCurrentItem() == 2) {
			this.owner.nextText.setText(this.owner.getString(R.string.tvNewMokallaf_Next));
			this.owner.nextButton.setOnClickListener(this.nextClickListener);

			MokallafThirdFragment2.loadAdvices();
		}

		// Page 3 does not reattach nextClickListener but calls setupNextButton; moving on to page
		// 0, 2 or 4 puts nextClickListener back.
		if (this.owner.pager.getCurrentItem() == 3) {
			this.owner.nextText.setText(this.owner.getString(R.string.save_finish));
			MokallafFourthFragment.loadMarjaAdvice();
			MokallafFourthFragment.setupNextButton();
		}

		if (this.owner.pager.getCurrentItem() == 4) {
			this.owner.nextText.setText(this.owner.getString(R.string.tvNewMokallaf_Next));
			this.owner.nextButton.setOnClickListener(this.nextClickListener);
			MokallafThirdFragment.loadAdvices();
		}

	}
}
