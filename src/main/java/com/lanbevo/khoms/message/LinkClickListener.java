/*
 * Click handler that opens a message item's link with ACTION_VIEW, started from the owning
 * Act_Message.
 */
package com.lanbevo.khoms.message;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the message's link.
 */
class LinkClickListener implements View.OnClickListener{

	final Act_Message activity;
	final MessageItem item;

	LinkClickListener(final Act_Message owner, final MessageItem item){
		this.activity = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The link is trimmed first so that surrounding whitespace does not become part of the
		// parsed URI.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink().trim())));
	}

}
