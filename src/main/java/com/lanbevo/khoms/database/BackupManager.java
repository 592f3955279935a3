/*
 * Copies the app's database file to and from a BackUp folder on external storage, lists the files
 * there, and deletes all money records through KhomsDatabaseAdapter. Each of backup, restore and
 * emptyDatabase returns whether it worked and leaves a text for the user in message, read with
 * getMessage. backupName is kept between calls, so once it is set, every later backup on the same
 * instance writes to the same file.
 */
package com.lanbevo.khoms.database;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.lanbevo.khoms.Act_Main;
import com.lanbevo.khoms.R;
import com.lanbevo.khoms.core.KhomsDatabaseAdapter;
import com.lanbevo.khoms.core.PersianDateHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class BackupManager {

    Context context;
    String message;
    /**
     * Empty means the next backup picks a date-based name and keeps it.
     */
    String backupName;

    public BackupManager(Context context) {
        this.context = context;
        this.backupName = "";
        this.message = "";
    }

    public String getMessage() {
        return this.message;
    }

    public void setBackupName(String name) {
        this.backupName = name;
    }

    public void setMessage(String msg) {
        this.message = msg;
    }

    public boolean backup() {
        boolean isBackupSuccess = false;
        File backupDir = null;

        try {
            PersianDateHelper pdh = new PersianDateHelper();
            // The result of mkdirs is not checked; canWrite below is false when the folder could
            // not be made, and then no copy is tried.
            backupDir = new File(Environment.getExternalStorageDirectory() + "/Rubik/khoms/BackUp");
            if (!backupDir.exists()) {
                backupDir.mkdirs();
            }
            if (backupDir.canWrite()) {
                // The live database, in this user's databases folder where the helpers keep it.
                File currentDB = context.getDatabasePath(KhomsDatabaseAdapter.DATABASE_NAME);
                // Only an empty name is replaced, so the date is taken once and reused by later
                // calls.
                if (backupName.equals("")) {
                    setBackupName(pdh.GetPersianToday_DateTime().replace("/", "").replace(":", "_"));
                }
                // The name gets a khoms_ prefix, so a name abc gives khoms_abc; an existing file
                // of that name is overwritten.
                File backupDB = new File(backupDir, "khoms_" + backupName);
                if (currentDB.exists()) {
                    FileChannel src = new FileInputStream(currentDB)
                            .getChannel();
                    FileChannel dst = new FileOutputStream(backupDB)
                            .getChannel();
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();

                    isBackupSuccess = true;
                }
            }
            // Success only when the file was copied; an unwritable folder or a missing database fails.
            setMessage(Act_Main.appContext.getString(isBackupSuccess ? R.string.toast_DB_Backup_Successd : R.string.toast_DB_Backup_Faild));
        } catch (Exception e) {
            // The exception text is added on a second line of the message.
            setMessage(Act_Main.appContext.getString(R.string.toast_DB_Backup_Faild) + "\n" + e.getMessage());
            isBackupSuccess = false;
        }
        return isBackupSuccess;
    }

    public List listBackups() {
        List fList = new ArrayList();
        // This is the folder backup() writes to. Every file in it is listed by name only, whatever
        // its prefix, and restore rebuilds the path from that name.
        String path = Environment.getExternalStorageDirectory().toString() + "/Rubik/khoms/BackUp";
        Log.d("Files", "Path: " + path);
        File backupDir = new File(path);
        File[] files = backupDir.listFiles();
        // listFiles gives null when the folder is missing or can't be read, and then the list is
        // empty.
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                Log.d("Files", "FileName:" + files[i].getName());
                fList.add(files[i].getName());
            }
        }
        return fList;
    }

    public boolean restore(String backupFileName) {
        boolean isRestoreSuccess = false;

        try {
            // The chosen name is joined to the same backup folder path that backup() uses.
            File backupFile = new File(Environment.getExternalStorageDirectory() + "/Rubik/khoms/BackUp/" + backupFileName);
            File databaseFile = context.getDatabasePath(KhomsDatabaseAdapter.DATABASE_NAME);

            // The live database must already exist and be writable; otherwise nothing is copied and
            // the failure message is set. A missing backup file throws and sets it too.
            if (databaseFile.canWrite()) {
                if (databaseFile.exists()) {
                    FileChannel src = new FileInputStream(backupFile).getChannel();
                    FileChannel dst = new FileOutputStream(databaseFile).getChannel();
                    // Writing through FileOutputStream truncates the live database file and
                    // replaces its bytes with those of the backup.
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();

                    isRestoreSuccess = true;
                }
            }
            setMessage(context.getString(isRestoreSuccess ? R.string.toast_DB_Restore_Successd : R.string.toast_DB_Restore_Faild));
        } catch (Exception e) {
            setMessage(context.getString(R.string.toast_DB_Restore_Faild));
            isRestoreSuccess = false;
        }
        return isRestoreSuccess;
    }

    public boolean emptyDatabase() {
        boolean isEmptySuccess = false;

        try {
            KhomsDatabaseAdapter myDB = new KhomsDatabaseAdapter(context);
            // Opens the adapter, deletes through Delete_ALL_Money and closes it; on an exception
            // the message is the exception text alone, without the failure string.
            myDB.open();
            myDB.Delete_ALL_Money();
            myDB.close();
            setMessage(Act_Main.appContext.getString(R.string.toast_DB_Empty));
            isEmptySuccess = true;
        } catch (Exception e) {
            setMessage(e.getMessage());
            isEmptySuccess = false;
        }

        return isEmptySuccess;
    }
}
