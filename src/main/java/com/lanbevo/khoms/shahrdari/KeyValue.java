/*
 * Holds a key and a value string, readable only through getters; no setters here.
 */
package com.lanbevo.khoms.shahrdari;

public class KeyValue {	
	private String key;
	private String value;
	public KeyValue() {
		super();
	}
	public String getKey() {
		return key;
	}
	public String getValue() {
		return value;
	}	
}
