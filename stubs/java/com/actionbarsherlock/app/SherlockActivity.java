// Stand-in for ActionBarSherlock (SherlockActivity), written for this project's calls; not the library's code.
package com.actionbarsherlock.app;

import android.app.Activity;

import com.actionbarsherlock.a.h;
import com.actionbarsherlock.view.MenuItem;

/**
 * An Activity whose menu items reach a(h) and then onOptionsItemSelected(MenuItem).
 */
public class SherlockActivity extends Activity {

	public ActionBar b() {
		return getSupportActionBar();
	}

	public ActionBar getSupportActionBar() {
		return new ActionBar(getActionBar());
	}

	/** Requests a window feature; call it before setContentView. */
	public void a(int featureId) {
		requestWindowFeature(featureId);
	}

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		return a(new h(item.getItemId())) || super.onOptionsItemSelected(item);
	}

	public boolean a(h item) {
		return onOptionsItemSelected((MenuItem) item);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}
}
