// Stand-in for ActionBarSherlock (SherlockFragmentActivity), written for this project's calls; not the library's code.
package com.actionbarsherlock.app;

import android.support.v4.app.FragmentActivity;

import com.actionbarsherlock.a.h;

/**
 * A FragmentActivity whose menu items reach a(h).
 */
public class SherlockFragmentActivity extends FragmentActivity {

	public ActionBar b() {
		return new ActionBar(getActionBar());
	}

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		return a(new h(item.getItemId())) || super.onOptionsItemSelected(item);
	}

	public boolean a(h item) {
		return false;
	}
}
