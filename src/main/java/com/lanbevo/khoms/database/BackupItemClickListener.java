package com.lanbevo.khoms.database;

import android.view.View;
import android.widget.AdapterView;

import com.lanbevo.khoms.R;
import com.lanbevo.khoms.components.CustomDialog;

/**
 * Opens a restore confirmation for the tapped backup. The dialog message shows the file name
 * between the two prompt strings.
 */
class BackupItemClickListener implements AdapterView.OnItemClickListener {
    final Act_Database owner;

    BackupItemClickListener(Act_Database act_database) {
        owner = act_database;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        String s = String.valueOf(owner.backupListView.getAdapter().getItem(i));
        // A fresh manager has an empty name, so the safety backup taken before restoring gets a
        // date-based name.
        owner.backupManager = new BackupManager(owner.activity);
        owner.confirmDialog = new CustomDialog(owner.activity, new RestoreConfirmClickListener(this, s), null);
        owner.confirmDialog.setMessage((new StringBuilder(String.valueOf(owner.getString(R.string.toast_DB_Restore_Sure1)))).append("\n").append(s).append("\n").append(owner.getString(R.string.toast_DB_Restore_Sure2)).toString());
        owner.confirmDialog.show();
    }
}
