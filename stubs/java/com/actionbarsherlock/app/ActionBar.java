// Stand-in for ActionBarSherlock (the action bar), written for this project's calls; not the library's code.
package com.actionbarsherlock.app;

/**
 * Passes the calls on to the activity's own action bar, when it has one.
 */
public class ActionBar {
	private final android.app.ActionBar bar;

	ActionBar(android.app.ActionBar bar) {
		this.bar = bar;
	}

	/** Hides the bar. */
	public void a() {
		if (bar != null)
			bar.hide();
	}

	/** Shows or hides the home-as-up arrow. */
	public void a(boolean enabled) {
		if (bar != null)
			bar.setDisplayHomeAsUpEnabled(enabled);
	}

	/** Makes the home button clickable or not. */
	public void b(boolean enabled) {
		if (bar != null)
			bar.setHomeButtonEnabled(enabled);
	}
}
