// Stand-in for ActionBarSherlock (its menu item type), written for this project's calls; not the library's code.
package com.actionbarsherlock.view;

/**
 * A menu item as Sherlock activities see it in onOptionsItemSelected(MenuItem).
 */
public interface MenuItem {
	int getItemId();
}
