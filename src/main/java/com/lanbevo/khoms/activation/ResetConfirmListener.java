/*
 * Confirm handler of the activation reset prompt. It deletes compile.txt under android/data/rubik
 * on external storage if that file exists, then shows a CustomDialog saying the reset is done.
 */
package com.lanbevo.khoms.activation;

import android.content.DialogInterface;
import android.os.Environment;

import com.lanbevo.khoms.R;
import com.lanbevo.khoms.components.CustomDialog;

import java.io.File;

class ResetConfirmListener implements
		DialogInterface.OnClickListener {

	final ActivationFragment fragment;

	ResetConfirmListener(ActivationFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		File file = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/android/data/rubik/compile.txt");
		// The done dialog is shown whether or not the file existed.
		if (file.exists())
			file.delete();

		CustomDialog customDialog;
		customDialog = new CustomDialog(fragment.activity, null);

		customDialog
				.setMessage(fragment.getString(R.string.dlgActivation_Reset_Done));

		customDialog.setOkText(fragment.getString(R.string.ok));
		customDialog.setIconType(4);
		customDialog.show();

	}

}
