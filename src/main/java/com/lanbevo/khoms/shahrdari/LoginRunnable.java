/*
 * Carries a refresh token and a username from the web page into the activation screen: run starts
 * Act_Activate with both as intent extras. ShahrdariWebViewClient posts it with runOnUiThread.
 */
package com.lanbevo.khoms.shahrdari;

import android.content.Intent;

import com.lanbevo.khoms.activation.Act_Activate;

class LoginRunnable implements Runnable 
{
	final ShahrdariWebViewClient client;
	private final String refreshToken;
	private final String username;
	
	
	LoginRunnable(ShahrdariWebViewClient client, String refreshToken,String username) {
		this.client = client;
		this.refreshToken = refreshToken;
		this.username = username;
	}


	@Override
	public void run() {
		 Intent intent = new Intent(client.activity, Act_Activate.class);
	     intent.putExtra("refreshToken", this.refreshToken);
	     intent.putExtra("username", this.username);
	     client.activity.startActivity(intent);
	     // Finishing removes the web page from the back stack, so pressing back does not return to
	     // it.
	     client.activity.finish();
	}
	
}
