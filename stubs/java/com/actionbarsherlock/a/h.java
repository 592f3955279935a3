// Stand-in for ActionBarSherlock (the menu item handed to a(h)), written for this project's calls; not the library's code.
package com.actionbarsherlock.a;

import com.actionbarsherlock.view.MenuItem;

/**
 * The selected menu item; b() is its id.
 */
public class h implements MenuItem {
	private final int id;

	public h(int id) {
		this.id = id;
	}

	public int b() {
		return id;
	}

	@Override
	public int getItemId() {
		return id;
	}
}
