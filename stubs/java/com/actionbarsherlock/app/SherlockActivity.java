// Stand-in for ActionBarSherlock (SherlockActivity), written for this project's calls; not the library's code.
package com.actionbarsherlock.app;

import android.app.Activity;

import com.actionbarsherlock.view.MenuItem;

/**
 * An Activity whose menu items reach onOptionsItemSelected(MenuItem).
 */
public class SherlockActivity extends Activity {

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
