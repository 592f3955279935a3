// Stand-in for Google Analytics (a hit builder), written for this project's calls; not the library's code.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a hit for Tracker.a(Map).
 */
public class i {
	public Map<String, String> a() {
		return new HashMap<String, String>();
	}
}
