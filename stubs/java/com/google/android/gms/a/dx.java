// Stand-in for Google Play Services (an obfuscated data holder), written for this project's calls; not the library's code.
package com.google.android.gms.a;

final class dx extends g {

	dx(byte[] data) {
		super(data);
	}
}
