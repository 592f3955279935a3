/*
 * Wraps a single long item id, readable through a getter only.
 */
package com.lanbevo.khoms.shahrdari;

public class IdHolder {
	
	private long itemId;

	public IdHolder() {
		super();
	}

	public long getItemId() {
		return itemId;
	}

}
