/*
 * Supplies the five pages of a fragment pager, building each page's fragment from its position and
 * a label. FragmentPagerAdapter calls getItem only when the fragment manager does not yet hold
 * that page's fragment.
 */
package com.lanbevo.khoms.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanbevo.khoms.MokallafFirstFragment;
import com.lanbevo.khoms.MokallafFourthFragment;
import com.lanbevo.khoms.MokallafSecondFragment;
import com.lanbevo.khoms.MokallafThirdFragment;
import com.lanbevo.khoms.MokallafThirdFragment2;

public class MainPagerAdapter extends FragmentPagerAdapter {
	private static int pageCount =5 ;


	public MainPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment;
		// Positions 2 and 4 map to MokallafThirdFragment2 and MokallafThirdFragment, in that
		// order. Any position outside 0 to 4 falls back to the first page's fragment.
		switch(position){
		case 0:

		fragment = MokallafFirstFragment.newInstance(0, "Page # 1");
			break;

		case 1:
			
			fragment = MokallafSecondFragment.newInstance(1, "Page # 2");
			break;
			
		case 2:
			fragment = MokallafThirdFragment2.newInstance(2, "Page # 2");
			break;
			
		case 3:
			
			fragment = MokallafFourthFragment.newInstance(3, "Page # 3");
			break;
			
		case 4:
			
			fragment = MokallafThirdFragment.newInstance(4, "Page # 4");
			break;
			
		default:
			fragment = MokallafFirstFragment.newInstance(0, "Page # 1");
			break;
		}
		return fragment;
	}
	@Override
    public CharSequence getPageTitle(int position) {
		
		// Titles are zero-based, so the first page is titled "Page 0".
		return "Page " + position;
        
    }

}
