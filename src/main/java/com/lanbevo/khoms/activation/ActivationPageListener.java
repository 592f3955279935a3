/*
 * Keeps the activation screen's tab row in step with the ViewPager. When a page is selected, the
 * matching indicator button gets the selected image and its label gets the focused background,
 * while the other two are reset. The scroll callbacks do nothing.
 */
package com.lanbevo.khoms.activation;

import android.support.v4.view.ViewPager;

import com.lanbevo.khoms.R;

class ActivationPageListener implements ViewPager.OnPageChangeListener {
	/**
	 * The activity whose public buttons and texts are repainted.
	 */
	final Act_Activate activity;

	ActivationPageListener(Act_Activate activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

		// Page 0 is deactivation, 1 activation and 2 reactivation, the same order
		// Act_Activate.onClick uses; any other position leaves the row as it was.
		if (position == 0) {
			activity.deactiveButton.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.ic_indicator_selected));
			activity.activeButton.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.ic_indicator_unselected));
			activity.reactiveButton.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.ic_indicator_unselected));
			// All three images and all three text backgrounds are set each time, so the row is
			// correct whatever page was shown before.
			activity.deactiveText.setBackgroundDrawable(activity
					.getResources().getDrawable(
							R.drawable.ic_bg_tabindicator));
			activity.activeText.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.ic_bg_tabindicator_unfocuse));
			activity.reactiveText.setBackgroundDrawable(activity
					.getResources().getDrawable(
							R.drawable.ic_bg_tabindicator_unfocuse));

		} else if (position == 1) {
			activity.deactiveButton.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.ic_indicator_unselected));
			activity.activeButton.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.ic_indicator_selected));
			activity.reactiveButton.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.ic_indicator_unselected));
			activity.activeText.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.ic_bg_tabindicator));
			activity.deactiveText.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.ic_bg_tabindicator_unfocuse));
			activity.reactiveText.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.ic_bg_tabindicator_unfocuse));

		}
		// A separate if here behaves like else-if because position can match only one branch; for
		// example, position 2 skips both branches above and lands here.
		if (position == 2) {
			activity.deactiveButton.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.ic_indicator_unselected));
			activity.activeButton.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.ic_indicator_unselected));
			activity.reactiveButton.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.ic_indicator_selected));
			activity.reactiveText.setBackgroundDrawable(activity
					.getResources().getDrawable(
							R.drawable.ic_bg_tabindicator));
			activity.activeText.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.ic_bg_tabindicator_unfocuse));
			activity.deactiveText.setBackgroundDrawable(activity
					.getResources().getDrawable(
							R.drawable.ic_bg_tabindicator_unfocuse));

		}
	}
}
