// Stand-in for Google Analytics (Tracker), written for this project's calls; not the library's code.
package com.google.android.gms.analytics;

import java.util.Map;

/**
 * A tracker that sends nothing.
 */
public class Tracker {

	Tracker() {
	}

	/** Switches advertising id collection; ignored. */
	public void c(boolean enabled) {
	}

	/** Sets the screen name; ignored. */
	public void a(String screenName) {
	}

	/** Sends a hit; nothing is sent. */
	public void a(Map<String, String> hit) {
	}
}
