/*
 * Supplies the activation screen's pager with one fragment per position, created fresh by each
 * page's newInstance.
 */
package com.lanbevo.khoms.activation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The three activation pages: deactivate, activate and reactivate.
 */
public class ActivationPagerAdapter extends FragmentPagerAdapter {

	public ActivationPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public Fragment getItem(int position) {
		// Only 0 and 2 are tested, so position 1, or any other value, gets the activation page.
		if (position == 0)
			return DeactiveFragment.newInstance();
		if (position == 2)
			return ReactiveFragment.newInstance();
		return ActivationFragment.newInstance();
	}
}
