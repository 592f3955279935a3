package com.lanbevo.khoms.database;

import android.view.View;

import com.lanbevo.khoms.components.CustomToast;

class RestoreConfirmClickListener implements android.view.View.OnClickListener {
	final BackupItemClickListener itemClickListener;
	private final String fileName;

    RestoreConfirmClickListener(BackupItemClickListener backupItemClickListener, String fileName) {
        this.itemClickListener = backupItemClickListener;
        this.fileName=fileName;
    }

	@Override
	public void onClick(View view) {
        // The current database is saved first so the restore can be undone; without that backup
        // nothing is restored. The toast tells which step failed, or that the restore succeeded.
        if (itemClickListener.owner.backupManager.backup())
            itemClickListener.owner.backupManager.restore(fileName);
        itemClickListener.owner.confirmDialog.dismiss();
        itemClickListener.owner.slidingMenu.showContent();
        new CustomToast(itemClickListener.owner.activity, itemClickListener.owner.backupManager.getMessage());
	}

}
