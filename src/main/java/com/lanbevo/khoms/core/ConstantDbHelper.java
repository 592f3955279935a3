/*
 * Opens the constant database and, on first use, copies it from the assets folder to the path it
 * stores in ConstantDatabase.DB_PATH. Its upgrade step moves the purchase flag of a version-1 file
 * into the shared preferences and then drops the purchase table. From version 2 on, the flag lives
 * only in the preferences.
 */
package com.lanbevo.khoms.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class ConstantDbHelper extends SQLiteOpenHelper {

	// Context variable
	Context contInst;

	private SQLiteDatabase DB;

	public ConstantDbHelper(Context ctx) {
		super(ctx, ConstantDatabase.DATABASE_NAME, null,
				ConstantDatabase.DATABASE_VERSION);
		this.contInst = ctx;
		// Shared static path that ConstantDatabase reads; each new helper sets it again.
		ConstantDatabase.DB_PATH = contInst.getDatabasePath(ConstantDatabase.DATABASE_NAME).getParent()
				+ "/";
	}

	public void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			// Opening and closing first makes the databases folder and the file exist before
			// copyDataBase overwrites the file.
			this.getReadableDatabase();
			this.close();
			copyDataBase();
			Log.e("database", "createDatabase database created");
		}
	}

	private boolean checkDataBase() {
		File dbFile = new File(ConstantDatabase.DB_PATH + ConstantDatabase.DATABASE_NAME);
		return dbFile.exists();
	}

	private void copyDataBase() throws IOException {
		Log.i("Database", "New database is being copied to device!");
		byte[] buffer = new byte[1024];
		OutputStream myOutput = null;
		int length;
		// Open your local db as the input stream
		InputStream myInput = null;
		try {
			myInput = contInst.getAssets().open(ConstantDatabase.DATABASE_NAME);
			// transfer bytes from the inputfile to the outputfile
			myOutput = new FileOutputStream(ConstantDatabase.DB_PATH + ConstantDatabase.DATABASE_NAME);
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			// Close the streams
			myOutput.close();
			myOutput.flush();
			myInput.close();
			Log.i("Database", "New database has been copied to device!");
		} catch (IOException e) {
			e.printStackTrace();
			// The streams are closed and the partial file removed, so the next start copies again;
			// the caller gets the error.
			if (myInput != null)
				myInput.close();
			if (myOutput != null)
				myOutput.close();
			new File(ConstantDatabase.DB_PATH + ConstantDatabase.DATABASE_NAME).delete();
			throw e;
		}
	}

	public boolean openDataBase() {
		String myPath = ConstantDatabase.DB_PATH + ConstantDatabase.DATABASE_NAME;
		DB = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.CREATE_IF_NECESSARY);

		return DB != null;
	}

	@Override
	public synchronized void close() {
		if (DB != null)
			DB.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// Runs while the helper itself is opening the file. The nested createDatabase copies the
		// asset only if the file is absent at that moment.
		ConstantDatabase database1 = new ConstantDatabase(contInst);
		database1.createDatabase();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		if (oldVersion < 2) {
			onCreate(db);
		}

		// With version 2 as the target, an old file keeps its purchase state. The value at column
		// position 1 of the first purchase row is read, where 1 means active and any other value
		// means inactive, and it is written through purchase_Active. At least one purchase row
		// must exist, and Global.preferences must be set, before this runs.
		if (oldVersion < 2 && newVersion == 2) {
			 ConstantDatabase database1 = new ConstantDatabase(contInst);
			database1.createDatabase();
			
			// move the old purchase flag into the preferences, then drop its table
			String SQL = "SELECT * FROM purchase";
			Cursor cursor = db.rawQuery(SQL, null);
			cursor.moveToFirst();
			int is_active = cursor.getInt(1);
			if (is_active == 1) {
				database1
						.purchase_Active(true);
			} else {
				database1
						.purchase_Active(false);
			}
			// From this point, the purchase state exists only in the preferences.
			db.execSQL("DROP TABLE IF EXISTS purchase");
			

		}
	}

}
