package com.lanbevo.khoms.activation;

import android.content.Intent;
import android.view.View;

/**
 * Asks a barcode scanner app to scan; Act_Activate.onActivityResult reads its result for request
 * code 1.
 */
class BarcodeClickListener implements View.OnClickListener {
	final ActivationFragment fragment;

	BarcodeClickListener(ActivationFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("com.google.zxing.client.android.SCAN");
		intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
		fragment.getActivity().startActivityForResult(intent, 1);
	}
}
