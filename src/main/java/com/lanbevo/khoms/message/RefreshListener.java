package com.lanbevo.khoms.message;

/**
 * The listener interface for receiving refresh events.
 * It is notified after messages have been synchronized.
 */
public interface RefreshListener {
	
	/**
	 * Refresh.
	 */
	public void refresh();
}
