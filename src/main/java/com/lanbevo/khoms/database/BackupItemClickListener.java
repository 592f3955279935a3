/*
 * Handles a tap in the sliding backup list: it reads the file name from the adapter, gives the
 * owner a fresh BackupManager and shows a confirm dialog whose OK listener restores that file.
 */
package com.lanbevo.khoms.database;

import android.view.View;
import android.widget.AdapterView;

import com.lanbevo.khoms.R;
import com.lanbevo.khoms.components.CustomDialog;

class BackupItemClickListener implements AdapterView.OnItemClickListener {
    final Act_Database owner;

    BackupItemClickListener(Act_Database owner) {
        this.owner = owner;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        String backupName = String.valueOf(owner.backupListView.getAdapter().getItem(position));
        // The fresh manager has an empty name, so the backup made before restoring gets a
        // date-based name.
        owner.backupManager = new BackupManager(owner.activity);
        owner.confirmDialog = new CustomDialog(owner.activity, new RestoreConfirmClickListener(this, backupName), null);
        owner.confirmDialog.setMessage(owner.getString(R.string.toast_DB_Restore_Sure1) + "\n" + backupName + "\n" + owner.getString(R.string.toast_DB_Restore_Sure2));
        owner.confirmDialog.show();
    }
}
