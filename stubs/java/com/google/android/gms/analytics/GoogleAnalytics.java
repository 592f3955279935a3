// Stand-in for Google Analytics (GoogleAnalytics), written for this project's calls; not the library's code.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Hands out trackers that send nothing.
 */
public class GoogleAnalytics {
	private static final GoogleAnalytics instance = new GoogleAnalytics();
	private final Logger logger = new Logger();

	public static GoogleAnalytics getInstance(Context context) {
		return instance;
	}

	public Logger getLogger() {
		return logger;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker();
	}

	/** The tracker configured by the given xml resource. */
	public Tracker newTracker(int configResId) {
		return new Tracker();
	}
}
