// Stand-in for Google Analytics (its hit builders), written for this project's calls; not the library's code.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	/**
	 * Builds a screen view hit for Tracker.send(Map).
	 */
	public static class ScreenViewBuilder {
		public Map<String, String> build() {
			return new HashMap<String, String>();
		}
	}
}
