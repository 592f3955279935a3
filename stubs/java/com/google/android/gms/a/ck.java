// Stand-in for Google Play Services (an obfuscated data holder), written for this project's calls; not the library's code.
package com.google.android.gms.a;

/**
 * A g whose b() gives its bytes.
 */
class ck extends g {

	ck(byte[] data) {
		super(data);
	}

	protected byte[] b() {
		return data;
	}
}
