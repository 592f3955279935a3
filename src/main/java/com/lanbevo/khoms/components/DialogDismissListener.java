/*
 * Click listener that dismisses the CustomDialog it was given; the dialog uses it as its default
 * button action.
 */
package com.lanbevo.khoms.components;

import android.view.View;

class DialogDismissListener implements android.view.View.OnClickListener {

    final CustomDialog dialog;

    DialogDismissListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dialog.dismiss();
    }
}
