/*
 * Holds the constant database, a second bundled SQLite file that is copied into place and opened
 * the same way as the ahkam one, and that also stores messages the app receives. The message
 * methods insert, list, update and delete rows of the message table through the DB handle set by
 * open, so open must run before them. Purchase state is kept in the shared preferences held by
 * Global, written and read as an int under the activation key. purchase_Is_purchased2 instead
 * reads a purchase table.
 */
package com.lanbevo.khoms.core;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lanbevo.khoms.Global;
import com.lanbevo.khoms.R;
import com.lanbevo.khoms.message.MessageItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public  class ConstantDatabase {

	static final String DATABASE_NAME = "khomsdb_constant";
	static final int DATABASE_VERSION = 2;

	// set by ConstantDbHelper to this user's databases folder, ending in "/"
	static String DB_PATH = "";
 
	private Context mCtx = null;

	/**
	 * Set by open and null before it, so every message method and purchase_Is_purchased2 depend on
	 * open having run.
	 */
	private SQLiteDatabase DB;
	private ConstantDbHelper mDbHelper = null;
 

 
	static public final String SORT_ASC = " ASC";
	static public final String SORT_DESC = " DESC";

	public ConstantDatabase(Context ctx) {
		this.mCtx = ctx;
		mDbHelper = new ConstantDbHelper(mCtx);

	}

	 /**
	  * Removes every message whose _id is above 0; row ids that SQLite generates start at 1.
	  */
	 public void DELETE_ALL_Message(){
		DB.delete("message", "_id >?",new String[]{ ""+ 0} );
		
	}
	 public void DELETE_BYID_Message(String id){
		DB.delete("message", "_id =?",new String[]{ String.valueOf(id)} );
		
	}
	 public void DELETE_OBJECT_Message(MessageItem message){
		 DB.delete("message", "_id =?",new String[]{ ""+ message.getMessageId()} );
	 }
	 /**
	  * Looks up id_message, the id the message itself carries, not the local _id. ID is an int, so
	  * the concatenated text holds only digits.
	  */
	 public boolean FUNCTION_EXIST_IDMESSAGE(int ID) {
	        String strQuery = "SELECT * FROM message WHERE id_message = "+ID;
	        Cursor records = DB.rawQuery(strQuery, null);
	        int count = records.getCount();
	        records.close();
	        if (count > 0) {
	            return true;
	        } else {
	            return false;
	        }
	}

	
	/**
	 * MAX without GROUP BY always returns exactly one row, so the check passes even when the table
	 * is empty. The value read is the highest id_message stored.
	 */
	public int FUNCTION_MAXIDMessage_Message(){
		int  id =0;
		 Cursor c = DB.rawQuery("SELECT MAX(id_message),isview FROM message", null);
		 c.moveToFirst();
		 if (!c.isAfterLast() && c.getCount()>0) {
				 id = c.getInt(0);
			}
		 c.close();
	     return id;
	}
	  /**
	   * Counts the rows with isview=0; the ORDER BY does not change the count.
	   */
	  public int GETCOUNT_CURSER_UNREAD_MESSAGE() {
	        Cursor mCursor = DB.rawQuery("SELECT * FROM message WHERE isview=0 ORDER BY _id DESC",null);
	        int result=mCursor.getCount();
	        mCursor.close();
	 
	        return result;
	    }
 
	/**
	 * id_message is filled from the message's image id, and the existence check looks up that same
	 * value. If a row with that id_message already exists, nothing is written and 0 is returned.
	 * Otherwise the method returns the new row id from insert, which is -1 on failure. Inserting
	 * image id 42 twice gives a row id the first time and 0 the second.
	 */
	public long INSERT_Message(MessageItem message){
        ContentValues initialValues = new ContentValues();
        initialValues.put("id_message",message.getImageId());
        initialValues.put("title", message.getTitle());
        initialValues.put("picturecount", message.getImageFlags());
        initialValues.put("isview", message.getReadStatus());
        initialValues.put("description", message.getDescription());
        initialValues.put("datetime_send", message.getDate());
        initialValues.put("link", message.getLink());

                    
       return ( FUNCTION_EXIST_IDMESSAGE(message.getImageId())  )? 0 : DB.insert("message", null, initialValues);
        
        
	}
	
	
	/**
	 * Returns an open cursor with the newest _id first. The caller owns the cursor and must close
	 * it.
	 */
	public Cursor SELECT_CURSER_ALL_Message(){
		 Cursor c = DB.rawQuery("SELECT * FROM message ORDER BY _id DESC", null);
	     return  c;
	}
	/**
	 * Same rule as the full listing: the cursor stays open for the caller to close.
	 */
	public Cursor SELECT_CURSER_FILTERID_Message(String id){
		 // the id is bound as an argument instead of being pasted into the SQL
		 Cursor c = DB.rawQuery("SELECT * FROM message where _id = ?", new String[]{ String.valueOf(id)});
	     return  c;
	}
	/**
	 * Builds MessageItem objects from every message row, newest _id first, and closes the cursor
	 * itself. The local _id goes to setMessageId and id_message goes to setImageId.
	 */
	public List SELECT_OBJECT_ALL_Message(){
		Cursor c = SELECT_CURSER_ALL_Message();
		List list=new ArrayList<String>();
		
		 c.moveToFirst();
		while (!c.isAfterLast()) {
			MessageItem message = new MessageItem();
			message.setImageId(c.getInt(c.getColumnIndex("id_message")));
			message.setDate(c.getString(c.getColumnIndex("datetime_send")));
			message.setDescription(c.getString(c.getColumnIndex("description")));
			message.setReadStatus(c.getInt(c.getColumnIndex("isview")));
			message.setImageFlags(c.getString(c.getColumnIndex("picturecount")));
			message.setTitle(c.getString(c.getColumnIndex("title")));
			message.setLink(c.getString(c.getColumnIndex("link")));
			message.setMessageId(c.getInt(c.getColumnIndex("_id")));

			list.add(message);
			c.moveToNext();
		}
		c.close();
		  
	     return list;
	}
		/**
		 * Same mapping as the full listing, limited to rows whose _id equals id.
		 */
		public List SELECT_OBJECT_FILTERID_Message(String id){
			Cursor c = SELECT_CURSER_FILTERID_Message(id);
			List list=new ArrayList<String>();
			
			 c.moveToFirst();
			while (!c.isAfterLast()) {
				MessageItem message = new MessageItem();
				message.setImageId(c.getInt(c.getColumnIndex("id_message")));
				message.setDate(c.getString(c.getColumnIndex("datetime_send")));
				message.setDescription(c.getString(c.getColumnIndex("description")));
				message.setReadStatus(c.getInt(c.getColumnIndex("isview")));
				message.setImageFlags(c.getString(c.getColumnIndex("picturecount")));
				message.setTitle(c.getString(c.getColumnIndex("title")));
				message.setLink(c.getString(c.getColumnIndex("link")));
				message.setMessageId(c.getInt(c.getColumnIndex("_id")));

				list.add(message);
				c.moveToNext();
			}
			c.close();
			  
		     return list;
		}
	/**
	 * Rewrites every column except _id and id_message on the row whose _id matches getMessageId.
	 * If no stored row has that _id, nothing is updated.
	 */
	public void UPDATE_Message(MessageItem message){
	
		ContentValues initialValues = new ContentValues();
        initialValues.put("title", message.getTitle());
        initialValues.put("picturecount", message.getImageFlags());
        initialValues.put("isview", message.getReadStatus());
        initialValues.put("description", message.getDescription());
        initialValues.put("datetime_send", message.getDate());
        initialValues.put("link", message.getLink());
        String tag="tag";
        
        Log.d(tag,"update tag = "+ String.valueOf(message.getMessageId())+":"+String.valueOf(message.getReadStatus()) );

        DB.update("message",
        		initialValues, "_id =?",new String[]{ ""+ message.getMessageId()} );

	}

	public void close() {
		mDbHelper.close();
	}

	/**
	 * Same copy-once behaviour as the ahkam database: a missing file is copied from assets, and an
	 * IOException becomes an Error.
	 */
	public ConstantDatabase createDatabase() {
		try {
			mDbHelper.createDataBase();
		} catch (IOException mIOException) {
			Log.e("database", mIOException.toString() + "  UnableToCreateDatabase");
			throw new Error("UnableToCreateDatabase");
		}
		return this;
	}

	/**
	 * This getReadableDatabase call is where an older version-1 file is upgraded through
	 * ConstantDbHelper.onUpgrade.
	 */
	public ConstantDatabase open() {
		try {
			mDbHelper.openDataBase();
			mDbHelper.close();
			DB = mDbHelper.getReadableDatabase();
		} catch (SQLException mSQLException) {
			Log.e("dbOpen", "open >>" + mSQLException.toString());
			throw mSQLException;
		}
		return this;
	}

	/**
	 * Writes the flag into Global.preferences with commit, which writes synchronously.
	 * Global.preferences must already be set.
	 */
	public void purchase_Active(int _active) {

		SharedPreferences.Editor mEditor;
		mEditor = Global.preferences.edit();
		mEditor.putInt(mCtx.getString(R.string.pref_key_activation), _active);// isactivate
		mEditor.commit();
	}

	public void purchase_Active(boolean _active) {

		// true is stored as 1 and false as 0, the same int form the other overload writes.
		int active = _active == true ? 1 : 0;
		SharedPreferences.Editor mEditor;
		mEditor = Global.preferences.edit();
		mEditor.putInt(mCtx.getString(R.string.pref_key_activation), active);// isactivate
		mEditor.commit();
	}

	/**
	 * Any non-zero stored value counts as purchased. A missing key reads as 0, which gives false.
	 */
	public boolean purchase_Is_purchased() {
		int is_purchased = Global.preferences.getInt(
				mCtx.getString(R.string.pref_key_activation), 0);
		return (is_purchased == 0) ? false : true;
	}

	/**
	 * Reads is_purchased from the first purchase row. An empty table gives false, and only the
	 * value 1 gives true.
	 */
	public boolean purchase_Is_purchased2() {
		 boolean is_purchased=false;
		 Cursor cursor = DB.query("purchase", PurchaseTable.TBL_allColumns, null, null, null, null, null);
		 cursor.moveToFirst();
		 if (!cursor.isAfterLast() ) {
			is_purchased = (cursor.getInt(cursor
					.getColumnIndex("is_purchased")) == 1) ? true
					: false;
		}
		cursor.close();
		return is_purchased;
		
		
	}

}
