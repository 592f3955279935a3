// Stand-in for ViewPagerIndicator (PageIndicator), written for this project's calls; not the library's code.
package com.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * An indicator that follows a ViewPager's pages.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
	void setViewPager(ViewPager view);
}
