package com.lanbevo.khoms.view;

import android.content.DialogInterface;

import com.lanbevo.khoms.Act_Calculate;

/**
 * @description : این کلاس مربوط به تایید حذف آیتم های لیست خرج کرد در صفحه حسابداری خمس است.
 *
 */
class MoneyDeleteConfirmListener implements DialogInterface.OnClickListener {
	/**
	 * Gives access to the adapter's pending id and database.
	 */
	final MoneyDeleteClickListener parentListener;

	MoneyDeleteConfirmListener(MoneyDeleteClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Ids of 0 or less are skipped, which covers a pending id that the cancel button has
		// reset.
		if (parentListener.adapter.selectedId > 0) {
			parentListener.adapter.database.open();
			parentListener.adapter.database.Delete_Money(parentListener.adapter.selectedId);
			parentListener.adapter.database.close();
			// Runs only after the database is closed, so the totals are recalculated from the
			// committed delete.
			Act_Calculate.refreshTotals();
		}
	}
}
