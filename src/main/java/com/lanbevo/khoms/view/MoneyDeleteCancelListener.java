package com.lanbevo.khoms.view;

import android.content.DialogInterface;

/**
 * @description : این کلاس مربوط به لغو حذف آیتم های لیست خرج کرد در صفحه حسابداری خمس است.
 *
 */
class MoneyDeleteCancelListener implements DialogInterface.OnClickListener {
	/**
	 * Reached through the click listener so the reset lands on the shared adapter state.
	 */
	final MoneyDeleteClickListener parentListener;

	MoneyDeleteCancelListener(MoneyDeleteClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Resets the pending id to 0, which the confirm listener treats as nothing to delete.
		parentListener.adapter.selectedId = 0;
		dialog.dismiss();
	}
}
