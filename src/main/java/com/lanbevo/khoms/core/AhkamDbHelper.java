package com.lanbevo.khoms.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helper for "khomsdb_ahkam" at version 1. The schema comes from the asset file, so onCreate does
 * nothing.
 */
class AhkamDbHelper extends SQLiteOpenHelper {
 

	private SQLiteDatabase DB;
	Context contInst;

	public AhkamDbHelper(Context ctx) {
		super(ctx, AhkamDatabase.DATABASE_NAME, null, AhkamDatabase.DATABASE_VERSION);
		this.contInst = ctx;
		// Writes the shared static DB_PATH. checkDataBase, copyDataBase and openDataBase all build
		// their paths from it, so a helper must exist before any of them runs.
		AhkamDatabase.DB_PATH = contInst.getDatabasePath(AhkamDatabase.DATABASE_NAME).getParent()
				+ "/";
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {

		boolean dbExist = checkDataBase();
		if (!dbExist) {
			// By calling this method an empty database will be created into the
			// default system path
			// of your application so we are gonna be able to overwrite that
			// database with our database.
			this.getReadableDatabase();
			// Closing the handle just opened releases the file before copyDataBase overwrites it.
			this.close();
			copyDataBase();
			Log.e("database", "createDatabase database created");
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {

		// Only existence is checked, so a file that is already present is never replaced.
		File dbFile = new File(AhkamDatabase.DB_PATH + AhkamDatabase.DATABASE_NAME);
		return dbFile.exists();
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException {

		Log.i("Database", "New database is being copied to device!");
		byte[] buffer = new byte[1024];
		OutputStream myOutput = null;
		int length;
		// Open your local db as the input stream
		InputStream myInput = null;
		try {
			myInput = contInst.getAssets().open(AhkamDatabase.DATABASE_NAME);
			// transfer bytes from the inputfile to the outputfile
			myOutput = new FileOutputStream(AhkamDatabase.DB_PATH + AhkamDatabase.DATABASE_NAME);
			// read returns -1 at end of stream, and the loop stops on any value not above zero.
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
			new File(AhkamDatabase.DB_PATH + AhkamDatabase.DATABASE_NAME).delete();
			throw e;
		}
	}

	public boolean openDataBase() {
		String myPath = AhkamDatabase.DB_PATH + AhkamDatabase.DATABASE_NAME;
		DB = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.CREATE_IF_NECESSARY);
		return DB != null;
	}
 

	@Override
	public synchronized void close() {
		// DB is the handle from openDataBase, separate from the one SQLiteOpenHelper manages; both
		// are closed.
		if (DB != null)
			DB.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Delegates to the empty onCreate, so a version change leaves the data as it is.
		onCreate(db);
	}

}
