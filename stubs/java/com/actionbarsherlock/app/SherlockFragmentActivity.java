// Stand-in for ActionBarSherlock (SherlockFragmentActivity), written for this project's calls; not the library's code.
package com.actionbarsherlock.app;

import android.support.v4.app.FragmentActivity;

import com.actionbarsherlock.view.MenuItem;

/**
 * A FragmentActivity whose menu items reach onOptionsItemSelected(MenuItem).
 */
public class SherlockFragmentActivity extends FragmentActivity {

	public ActionBar getSupportActionBar() {
		return new ActionBar(getActionBar());
	}

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		return onOptionsItemSelected(MenuItem.of(item)) || super.onOptionsItemSelected(item);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}
}
