// Stand-in for Google Play Services (an obfuscated data holder), written for this project's calls; not the library's code.
package com.google.android.gms.a;

import java.nio.charset.Charset;

/**
 * Holds a block of bytes.
 */
class g {
	final byte[] data;

	g(byte[] data) {
		this.data = data;
	}

	/** Returns the string's UTF-8 bytes unchanged; nothing is decoded. */
	static byte[] a(String s) {
		return s.getBytes(Charset.forName("UTF-8"));
	}
}
