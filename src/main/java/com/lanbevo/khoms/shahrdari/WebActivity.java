/*
 * Shows the page named by the "url" intent extra in a WebView with JavaScript on.
 * ShahrdariWebViewClient watches that WebView and hides the progress bar when a page finishes. The
 * action bar's home button acts as back.
 */
package com.lanbevo.khoms.shahrdari;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.app.SherlockActivity;
import com.lanbevo.khoms.R;

public class WebActivity extends SherlockActivity {

	ProgressBar progressBar;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		// android.R.id.home is the action bar's up button; it leaves the screen the same way back
		// does.
		if(item.getItemId() == android.R.id.home){
			super.onBackPressed();
			handled = true;
		}else
			handled = super.onOptionsItemSelected(item);


		return handled;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shahrdari_web);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// Assigned before loadUrl because the client reads it when the first page finishes.
		this.progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		Intent intent = getIntent();
		final WebView webView = (WebView) findViewById(R.id.webShahrdari);
		webView.setWebViewClient(new ShahrdariWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(intent.getStringExtra("url"));  
	}

}
