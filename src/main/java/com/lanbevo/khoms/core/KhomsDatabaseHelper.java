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

/**
 * Ships khomsDB prebuilt in assets and copies it into the app's databases directory.
 */
class KhomsDatabaseHelper extends SQLiteOpenHelper {

	private SQLiteDatabase DB;
	Context contInst;
	/** Set by onCreate: close() copies the asset in once no handle is open on the file. */
	private boolean copyPending = false;
	public KhomsDatabaseHelper (Context ctx) {
		
		super(ctx, KhomsDatabaseAdapter.DATABASE_NAME, null,
				KhomsDatabaseAdapter.DATABASE_VERSION);
		contInst = ctx;
		// Sets the static path read by both classes: this user's databases folder, where
		// SQLiteOpenHelper keeps its databases.
		KhomsDatabaseAdapter.DB_PATH = contInst.getDatabasePath(KhomsDatabaseAdapter.DATABASE_NAME).getParent()
		+ "/";
	}
	
	/**
	 * Copies only when the file is absent. getReadableDatabase first creates the databases
	 * directory and runs onCreate; the copy below stands for the one onCreate asked of close().
	 */
	public void createDataBase () throws IOException {
		boolean dbExist =checkDataBase();
		if (!dbExist) {
			this.getReadableDatabase();
			copyPending = false;
			this.close();
			copyDataBase();
			Log.e("database" , "createDatabase database created");
		}
	}
	
	private boolean checkDataBase () {
		File dbFile = new File(KhomsDatabaseAdapter.DB_PATH +
				KhomsDatabaseAdapter.DATABASE_NAME);
		return dbFile.exists();
	}
	
	/**
	 * Copies in 1 KB chunks. On an IOException the streams are closed and the partial file is
	 * removed, so the next start copies again, and the caller gets the error.
	 */
	private void copyDataBase() throws IOException {
		Log.i("Database", "New database is being copied to device!");
		byte[] buffer = new byte[1024];
		OutputStream myOutput = null;
		int length;
		InputStream myInput = null;
		try {
			myInput = contInst.getAssets().open(
					KhomsDatabaseAdapter.DATABASE_NAME);
			myOutput = new FileOutputStream(KhomsDatabaseAdapter.DB_PATH +
					KhomsDatabaseAdapter.DATABASE_NAME);
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.close();
			myOutput.flush();
			myInput.close();
			Log.i("Database", "New database has been copied to device!");
		} catch (IOException e) {
			e.printStackTrace();
			if (myInput != null)
				myInput.close();
			if (myOutput != null)
				myOutput.close();
			new File(KhomsDatabaseAdapter.DB_PATH + KhomsDatabaseAdapter.DATABASE_NAME).delete();
			throw e;
			}
		}
	
	/**
	 * Opens the path directly with CREATE_IF_NECESSARY, without SQLiteOpenHelper's version check;
	 * the handle is kept so close() can release it.
	 */
	public boolean openDataBase () {
		String myPath = KhomsDatabaseAdapter.DB_PATH +
				KhomsDatabaseAdapter.DATABASE_NAME;

		DB = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.CREATE_IF_NECESSARY);
		
		return DB != null ? true: false;
	}
	
	/**
	 * Closes both the direct handle and the one SQLiteOpenHelper manages, then makes the copy
	 * onCreate asked for.
	 */
	@Override
	public synchronized void close () {
		if (DB != null)
			DB.close();
		super.close();
		if (copyPending) {
			copyPending = false;
			try {
				copyDataBase();
			} catch (IOException e) {
				throw new Error("UnableToCreateDatabase");
			}
		}
	}
	
	/**
	 * Runs with the new file open inside a transaction, so the asset is not copied over it here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		copyPending = true;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Blocks run cumulatively: an old version of 1 runs every block whose bound it is below.
		if(oldVersion<2)
		{
			onCreate(db);
		}

		if(oldVersion<3)
		{
			// AhkamDatabase.createDatabase runs before the tables below are dropped.
			AhkamDatabase ahkDB = new AhkamDatabase(contInst);
			ahkDB.createDatabase();
			
			db.execSQL("DROP TABLE IF EXISTS advice");
			db.execSQL("DROP TABLE IF EXISTS marja");
			db.execSQL("DROP TABLE IF EXISTS marja_advice");
			db.execSQL("DROP TABLE IF EXISTS falsafe");
		}
		// Runs only when the target is exactly 3, so an upgrade to 4 skips this block.
		if(newVersion==3&&oldVersion<3)
		{
			ConstantDatabase cntDB = new ConstantDatabase(contInst);
			cntDB.createDatabase();
			
			KhomsDatabaseAdapter mDBAdapter = new KhomsDatabaseAdapter(contInst);
			
			// The first row's is_purchased is carried into ConstantDatabase before the table is
			// dropped; an empty table makes getInt throw.
			Cursor c=db.rawQuery("SELECT * FROM "+PurchaseTable.TBL_NAME,null);
			c.moveToFirst();
			int isPurchaseed=c.getInt(1);
			
			cntDB.open();
			if(isPurchaseed==1)
				cntDB.purchase_Active(true);
			else
				cntDB.purchase_Active(false);
			
			db.execSQL(PurchaseTable.DROP_TABLE);
			db.execSQL("DROP TABLE IF EXISTS message");
			
		}
		}
}
