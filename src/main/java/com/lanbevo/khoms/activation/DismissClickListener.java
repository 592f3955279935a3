/*
 * Dialog button handler that only dismisses the dialog. It is the "no" choice of the activation
 * reset prompt.
 */
package com.lanbevo.khoms.activation;

import android.content.DialogInterface;

class DismissClickListener implements
		DialogInterface.OnClickListener {
	final ActivationFragment fragment;

	DismissClickListener(ActivationFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}

}
