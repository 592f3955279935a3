/*
 * Hides the page's progress bar once loading ends and keeps every link inside the WebView. When a
 * URL contains refresh_token, it pulls out the token and the username and hands them to
 * LoginRunnable on the UI thread.
 */
package com.lanbevo.khoms.shahrdari;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShahrdariWebViewClient extends WebViewClient 
{
	final  WebActivity activity;
	

	ShahrdariWebViewClient(WebActivity activity) {
		this.activity = activity;
		
	}

	@Override
	public void onPageFinished(WebView view, String url) 
	{
		super.onPageFinished(view, url);
		activity.progressBar.setVisibility(View.GONE);
	}


	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) 
	{
		if(url.indexOf("refresh_token") > -1)
		{
			// Each value runs to the next "&" or the end, in whichever order the two come.
			String refreshToken = url.substring(url.indexOf("refresh_token") +14).split("&")[0];
			// 9 is the length of "username=", as 14 is of "refresh_token=", so each substring
			// starts at its value.
			String username = url.substring(url.indexOf("username")+9).split("&")[0];
			activity.runOnUiThread(new LoginRunnable(this,refreshToken,username));    
		}
		// Loading the URL here and returning true keeps every navigation inside this WebView.
		view.loadUrl(url);   
		return true;

	}


}
