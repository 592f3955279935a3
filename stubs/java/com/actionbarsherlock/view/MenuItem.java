// Stand-in for ActionBarSherlock (its menu item type), written for this project's calls; not the library's code.
package com.actionbarsherlock.view;

/**
 * A menu item as Sherlock activities see it in onOptionsItemSelected(MenuItem).
 */
public interface MenuItem {
	int getItemId();

	/** The Sherlock item for a framework menu item, carrying its id. */
	static MenuItem of(final android.view.MenuItem item) {
		return new MenuItem() {
			@Override
			public int getItemId() {
				return item.getItemId();
			}
		};
	}
}
