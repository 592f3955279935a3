/*
 * Holds a refresh token and a username, readable only through getters; nothing in this class sets
 * them.
 */
package com.lanbevo.khoms.shahrdari;

public class Credentials {

	private String refreshToken;
	private String username;
	
	public Credentials() {
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public String getUsername() {
		return username;
	}
	
	
}
