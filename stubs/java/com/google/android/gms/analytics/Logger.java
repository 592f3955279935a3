// Stand-in for Google Analytics (its logger), written for this project's calls; not the library's code.
package com.google.android.gms.analytics;

/**
 * Takes a log level and logs nothing.
 */
public class Logger {
	public void setLogLevel(int level) {
	}
}
