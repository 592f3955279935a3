// Stand-in for ksoap2 (PropertyInfo), written for this project's calls; not the library's code.
package org.ksoap2.serialization;

/**
 * One named parameter of a SOAP call.
 */
public class PropertyInfo {
	String name;
	Object value;

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	/** The type is not written to the request. */
	public void setType(Object type) {
	}
}
