/*
 * Wraps the SQLite database for the money table. Constructing KhomsDatabaseHelper sets the shared
 * DB_PATH. createDatabase copies the bundled asset when the file is absent, and open must run
 * before any query or delete, because they all use mDB. Prices go in as longs and are read back as
 * text and parsed.
 */
package com.lanbevo.khoms.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class KhomsDatabaseAdapter {
	/**
	 * Set by the KhomsDatabaseHelper constructor to the databases folder plus '/'; it stays empty
	 * until a helper is built.
	 */
	static String DB_PATH = "";
	public static final String DATABASE_NAME = "khomsDB";
	static final int DATABASE_VERSION = 4;
	public static final String SORT_ASC = " ASC";
	public static final String SORT_DESC = " DESC";
	private SQLiteDatabase mDB;
	private KhomsDatabaseHelper mDbHelper;
	private Context mCtx;
	
	public KhomsDatabaseAdapter(Context ctx) {
		mCtx = ctx;
		mDbHelper = new KhomsDatabaseHelper(mCtx);
	}
	
	public KhomsDatabaseAdapter open () {
		try {
			// Opens the file directly and closes it again, which lets the helper's close run any
			// copy its onCreate asked for. Only then does it take the helper-managed handle kept
			// in mDB.
			mDbHelper.openDataBase();
			mDbHelper.close();
			mDB = mDbHelper.getReadableDatabase();
		} catch (SQLException sqle) {
			Log.e("dbOpen", "open >>" + sqle.toString());
			throw sqle;
		}
		return this;
	}
	
	public void close () {
		mDbHelper.close();
	}
	
	public KhomsDatabaseAdapter createDatabase () {
		try {
			mDbHelper.createDataBase();
		} catch (IOException ioe) {
			Log.e("database", ioe.toString() + "  UnableToCreateDatabase");
			// The IOException becomes an Error, which catch (Exception) blocks do not catch.
			throw new Error("UnableToCreateDatabase");
		}
		return this;
	}
	
	/*----------------------------------------------------------------------------------------------------------*/
	
	public void Delete_ALL_Money()
	{
		mDB.delete("money" , null, null);
	}
	
	public void Delete_Money (long tmpID)
	{
		// SQLite column names are case-insensitive, so _ID matches the _id column.
		mDB.delete("money" , "_ID =?"  , new String[]{ String.valueOf(tmpID)});
	}

	public long INSERT_Money(MoneyItem tmpItem)
	{
		// Create a new map of values, where column names are the keys
		ContentValues tmpContentValue = new ContentValues();
		tmpContentValue.put("title", tmpItem.getTitle());
		tmpContentValue.put("price", tmpItem.getPrice());
		tmpContentValue.put("comment", tmpItem.getComment());
		
		// Insert the new row, returning the primary key value of the new row
		long newRowId;

		// No ID is written, so the database assigns one; insert returns -1 on failure.
		newRowId = mDB.insert( "money",null,tmpContentValue);
		return newRowId;
	}
	
	public List SELECT_Money()
	{
		List moneyList = new ArrayList();
		
		Cursor cursor = mDB.query("money", null,null, null, null,
				null, "_id" + SORT_ASC);
		// On an empty table the cursor is already after the last row, so the loop is skipped and
		// an empty list is returned.
		cursor.moveToFirst();
		
		while (!cursor.isAfterLast()) {
			
			MoneyItem tmpItem= new MoneyItem();
			
			int id = cursor.getInt(cursor.getColumnIndex("_id"));
			tmpItem.setID( id);
			String title = cursor.getString(cursor.getColumnIndex("title"));
			tmpItem.setTitle( title );
			// A stored price that does not parse as a long throws NumberFormatException here.
			long price = Long.parseLong(cursor.getString(cursor.getColumnIndex("price")));
			tmpItem.setPrice( price);
			String comment = cursor.getString(cursor.getColumnIndex("comment"));
			tmpItem.setComment( comment);
		
			cursor.moveToNext();
		
			if (tmpItem != null) {
				moneyList.add(tmpItem);
				}
			}
		cursor.close();
		return moneyList;
	}
	
	public long SumPrice_Money()
	{
		Long tmpSum =0l;
		
		Cursor cursor = mDB.query("money", null,null, null, null,
				null, "_id" + SORT_ASC);
		cursor.moveToFirst();
		
		while (!cursor.isAfterLast()) {
			
			long price = Long.parseLong(cursor.getString(cursor.getColumnIndex("price")));
			tmpSum =tmpSum+ price;
		
			cursor.moveToNext();
			}
		cursor.close();

		// An empty table gives 0.
		return tmpSum;
	}

	
	
	
}
