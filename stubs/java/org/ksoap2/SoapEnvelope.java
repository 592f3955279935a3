// Stand-in for ksoap2 (SoapEnvelope), written for this project's calls; not the library's code.
package org.ksoap2;

/**
 * The SOAP version constant.
 */
public class SoapEnvelope {
	/** SOAP 1.1, the only version written. */
	public static final int VER11 = 110;
}
