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
	public void enableAdvertisingIdCollection(boolean enabled) {
	}

	/** Sets the screen name; ignored. */
	public void setScreenName(String screenName) {
	}

	/** Sends a hit; nothing is sent. */
	public void send(Map<String, String> hit) {
	}
}
