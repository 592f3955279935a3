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

	public void hide() {
		if (bar != null)
			bar.hide();
	}

	public void setDisplayHomeAsUpEnabled(boolean enabled) {
		if (bar != null)
			bar.setDisplayHomeAsUpEnabled(enabled);
	}

	public void setHomeButtonEnabled(boolean enabled) {
		if (bar != null)
			bar.setHomeButtonEnabled(enabled);
	}
}
