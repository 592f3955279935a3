/*
 * Handles a tap on a money row's delete button by recording the item's ID in the adapter and
 * asking for confirmation in a themed dialog.
 */
package com.lanbevo.khoms.view;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.lanbevo.khoms.R;
import com.lanbevo.khoms.core.MoneyItem;

/**
 * @description : این کلاس مربوط به عملیات حذف آیتم های لیست خرج کرد در صفحه حسابداری خمس است.
 *
 */
class MoneyDeleteClickListener implements View.OnClickListener {
	final MoneyListAdapter adapter;

	MoneyDeleteClickListener(MoneyListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		final MoneyItem item = (MoneyItem) v.getTag();
		// Must be set before the dialog shows, because the confirm listener deletes only when this
		// ID is above zero.
		adapter.selectedId = item.getID();

		AlertDialog.Builder alertbox = new AlertDialog.Builder(new ContextThemeWrapper(adapter.context, R.style.AlertDialogCustom));
		alertbox.setMessage(R.string.alert_DeleteMoney)
		.setPositiveButton(R.string.alert_BtnNo, new MoneyDeleteCancelListener(this))
		.setNegativeButton(R.string.alert_BtnYes, new MoneyDeleteConfirmListener(this));

		alertbox.show();
	}
}
