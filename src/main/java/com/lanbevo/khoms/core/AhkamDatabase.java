/*
 * Reads the bundled ahkam SQLite database and turns its rows into plain item objects: advice
 * entries arranged as a tree through parent_id, questions and their answers, marja entries,
 * marja_advice links and falsafe entries. A caller first runs createDatabase, and the helper
 * copies the asset file into the app's databases folder if it is missing. The caller then runs
 * open, which sets mDB as a readable handle that every query method uses, and close releases it
 * through the helper. open must come after createDatabase. Opening a missing file creates an empty
 * one, and createDatabase would then see a file and skip the copy. Every query that filters binds
 * its values as arguments, and every query closes its cursor before returning.
 */
package com.lanbevo.khoms.core;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AhkamDatabase {

	/**
	 * The same name is used for the asset file and for the copy under the databases folder.
	 */
	static final String DATABASE_NAME = "khomsdb_ahkam";
	static final int DATABASE_VERSION = 1;

	/**
	 * Folder of the database file, ending in "/". It stays empty until an AhkamDbHelper is built,
	 * which the constructor below does.
	 */
	static String DB_PATH = "";
	/**
	 * Null until open succeeds, so every query method depends on open having been called first.
	 */
	private SQLiteDatabase mDB;
	private Context mCtx = null;
	private AhkamDbHelper mDbHelper = null;

	static public final String SORT_ASC = " ASC";
	static public final String SORT_DESC = " DESC";

	/**
	 * Building the helper also fills DB_PATH, which createDatabase and open rely on.
	 */
	public AhkamDatabase(Context ctx) {
		this.mCtx = ctx;
		mDbHelper = new AhkamDbHelper(mCtx);
	}

	/**
	 * True when at least one advice row names parent_id as its parent, that is, when the entry has
	 * children. An id with no such rows gives a count of 0 and false.
	 */
	public boolean Boolean_Parent_Advice(int parent_id) {
		Cursor cursor = mDB.query("advice", null,
				"parent_id=?",
				new String[] { String.valueOf(parent_id) }, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		if (count > 0) {
			return true;
		} else
			return false;
	}

	/**
	 * Matches question_text containing _word anywhere by wrapping it in % wildcards, so the word
	 * "salat" becomes the pattern "%salat%". The % and _ characters inside _word still act as
	 * wildcards. Results come in id order as QuestionItem objects that hold only the id and the
	 * text.
	 */
	public List SEARCH_CURSOR_Question(String _word) {
		List list = new ArrayList<String>();
		// the search word is bound as an argument instead of being pasted into the SQL
		Cursor cursor = mDB.query("question", null,
				"question_text LIKE ?", new String[] { "%" + _word + "%" },
				null, null, "id ASC");
		// On an empty cursor, moveToFirst leaves it after the last row, so the loop does not run
		// and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			QuestionItem quest = new QuestionItem();
			quest.setID(cursor.getInt(cursor.getColumnIndex("id")));
			quest.setQuestion(cursor.getString(cursor
					.getColumnIndex("question_text")));
			cursor.moveToNext();
			if (quest != null) {
				list.add(quest);
			}
		}
		cursor.close();
		return list;

	}

	/**
	 * Returns the direct children of parentId in _id order. Each child becomes a NodeItem with its
	 * id, parent id, title and comment.
	 */
	public List SELECT_Advice_ByParentId(int parentId) {
		List lstNodeItem = new ArrayList<String>();
		Cursor cursor = mDB.query("advice", null,
				"parent_id=?",
				new String[] { String.valueOf(parentId) }, null, null,
				"_id ASC");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			NodeItem nodeItem = new NodeItem();
			nodeItem.setID(cursor.getInt(cursor
					.getColumnIndex("_id")));
			nodeItem.setParrent_ID(cursor.getInt(cursor
					.getColumnIndex("parent_id")));
			nodeItem.setTitle(cursor.getString(cursor
					.getColumnIndex("title")));
			nodeItem.setComment(cursor.getString(cursor
					.getColumnIndex("comment")));
			cursor.moveToNext();
			if (nodeItem != null) {
				lstNodeItem.add(nodeItem);
			}
		}
		cursor.close();
		return lstNodeItem;
	}
	
	/**
	 * Returns the children of parentId that lead to an advice linked to marja_id within three
	 * levels: the child itself is linked, one of its children is, or one of its grandchildren is.
	 * For example, with rows 7 (parent 5), 12 (parent 7) and 30 (parent 12), where 30 is linked to
	 * marja 2, the call (5, 2) returns row 7 through the third branch. marja_id is bound once per
	 * level, so the argument array must keep four entries in this order.
	 */
	public List SELECT_Advice_ByParentId_HasChild(int parentId, int marja_id) {
		List lstNodeItem = new ArrayList<String>();
		Cursor cursor = mDB.query("advice", null,
				"parent_id=? and ( "+
				"_id in (select advice_id from marja_advice where marja_id = ?)"+
				"or _id in ( select parent_id from advice where parent_id<>0 and "+
						"(_id in (select advice_id from marja_advice where marja_id = ? ) )"+
				")"+
				"or _id in ("+
				"select parent_id from advice where parent_id<>0 and _id in ( select parent_id from advice where parent_id<>0 and "+
						"(_id in (select advice_id from marja_advice where marja_id = ?) "+
						"))"+
				"))",
				new String[] { String.valueOf(parentId),String.valueOf(marja_id),String.valueOf(marja_id),String.valueOf(marja_id) }, null, null,
				"_id ASC");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			NodeItem nodeItem = new NodeItem();
			nodeItem.setID(cursor.getInt(cursor
					.getColumnIndex("_id")));
			nodeItem.setParrent_ID(cursor.getInt(cursor
					.getColumnIndex("parent_id")));
			nodeItem.setTitle(cursor.getString(cursor
					.getColumnIndex("title")));
			nodeItem.setComment(cursor.getString(cursor
					.getColumnIndex("comment")));
			cursor.moveToNext();
			if (nodeItem != null) {
				lstNodeItem.add(nodeItem);
			}
		}
		cursor.close();
		return lstNodeItem;
	}

	/**
	 * Lists all answers to one question in table order, as QuestionItem objects holding the answer
	 * row's id, text and marja id. The question text is not set on these items.
	 */
	public List SELECT_CURSOR_ANSWER(int _question_id) {
		Cursor cursor = mDB.query("answer", null,
				"question_id=?",
				new String[] { String.valueOf(_question_id) }, null, null, null);
		List list = new ArrayList<String>();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			QuestionItem ans = new QuestionItem();
			ans.setID(cursor.getInt(cursor.getColumnIndex("id")));
			ans.setAnswer(cursor.getString(cursor
					.getColumnIndex("answer_text")));
			ans.setIDMarja(cursor.getInt(cursor
					.getColumnIndex("marja_id")));
			cursor.moveToNext();
			if (ans != null) {
				list.add(ans);
			}

		}
		cursor.close();
		return list;

	}

	/**
	 * Lists every marja row in _id order as ImageItem objects with id, title, image path and
	 * comment.
	 */
	public List SELECT_CURSOR_Marja() {
		List lstMarja = new ArrayList<String>();
		Cursor cursor = mDB.query("marja", null, null, null,
				null, null, "_id ASC");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ImageItem marja = new ImageItem();
			marja.setID(cursor.getInt(cursor.getColumnIndex("_id")));
			marja.setName(cursor.getString(cursor
					.getColumnIndex("title")));
			marja.setImagePath(cursor.getString(cursor
					.getColumnIndex("image_path")));
			marja.setComment(cursor.getString(cursor
					.getColumnIndex("comment")));
			cursor.moveToNext();
			if (marja != null) {
				lstMarja.add(marja);
			}
		}
		cursor.close();
		return lstMarja;
	}

	/**
	 * Loads all questions in id order, with no filter.
	 */
	public List SELECT_CURSOR_Question() {
		List lstQuestion = new ArrayList<String>();
		Cursor cursor = mDB.query("question", null, null, null,
				null, null, "id ASC");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			QuestionItem quest = new QuestionItem();
			quest.setID(cursor.getInt(cursor.getColumnIndex("id")));
			quest.setQuestion(cursor.getString(cursor
					.getColumnIndex("question_text")));
			cursor.moveToNext();
			if (quest != null) {
				lstQuestion.add(quest);
			}
		}
		cursor.close();
		return lstQuestion;

	}

	/**
	 * Returns the link row between one marja and one advice, or null when none exists. If several
	 * rows match, each one overwrites the same variable, so the row with the highest _id is the
	 * one returned.
	 */
	public ReferenceItem SELECT_Marja_Advice(int Marja_ID, int Advice_ID) {
		ReferenceItem referenceItem=null;
		Cursor cursor = mDB.query("marja_advice", null,
				"marja_id=? AND "
						+ "advice_id=?",
				new String[] { String.valueOf(Marja_ID),
						String.valueOf(Advice_ID) }, null, null,
				"_id ASC");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			 referenceItem = new ReferenceItem();
			 referenceItem.setID(cursor.getInt(cursor
					.getColumnIndex("_id")));
			 referenceItem.setMarja_ID(cursor.getInt(cursor
					.getColumnIndex("marja_id")));
			 referenceItem.setAdvice_ID(cursor.getInt(cursor
					.getColumnIndex("advice_id")));
			 referenceItem.setStatus(cursor.getInt(cursor
					.getColumnIndex("status")));
			 referenceItem.setComment(cursor.getString(cursor
					.getColumnIndex("advice_comment")));

			 referenceItem.setRefrence(cursor.getString(cursor
					.getColumnIndex("refrence")));
			cursor.moveToNext();
		}
		
		cursor.close();
		return referenceItem;
	}

	/**
	 * Always returns an ImageItem: filled from the first matching row, or left freshly built when
	 * no marja has this id. A caller therefore cannot test for null to detect a missing marja.
	 */
	public ImageItem SELECT_Marja_ById(long _marja_id) {
		ImageItem marja = new ImageItem();
		Cursor cursor = mDB.query("marja", null,
				"_id=?",
				new String[] { String.valueOf(_marja_id) }, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			marja.setID(cursor.getInt(cursor.getColumnIndex("_id")));
			marja.setName(cursor.getString(cursor
					.getColumnIndex("title")));
			marja.setImagePath(cursor.getString(cursor
					.getColumnIndex("image_path")));
			marja.setComment(cursor.getString(cursor
					.getColumnIndex("comment")));
			cursor.moveToNext();
			if (marja != null) {
				break;
			}
		}
		cursor.close();
		return marja;
	}

	/**
	 * Returns every falsafe row regardless of parent, in _id order, mapping name to title and
	 * content to comment.
	 */
	public List Select_AllFalsafe_ById() {
		List lstFalsafe = new ArrayList<String>();
		Cursor cursor = mDB.query("falsafe", null, null, null,
				null, null, "_id ASC");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			SimpleItem falsafeItem = new SimpleItem();
			falsafeItem.setID(cursor.getInt(cursor
					.getColumnIndex("_id")));
			falsafeItem.setTitle(cursor.getString(cursor
					.getColumnIndex("name")));
			falsafeItem.setComment(cursor.getString(cursor
					.getColumnIndex("content")));
			cursor.moveToNext();
			if (falsafeItem != null) {
				lstFalsafe.add(falsafeItem);
			}
		}
		cursor.close();
		return lstFalsafe;
	}

	/**
	 * parentId is matched against id_parent, so this returns the children of that entry.
	 */
	public List Select_Falsafe_ById(int parentId) {
		List lstFalsafe = new ArrayList<String>();
		Cursor cursor = mDB.query("falsafe", null,
				"id_parent=?",
				new String[] { String.valueOf(parentId) }, null, null,
				"_id ASC");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			SimpleItem falsafeItem = new SimpleItem();
			falsafeItem.setID(cursor.getInt(cursor
					.getColumnIndex("_id")));
			falsafeItem.setTitle(cursor.getString(cursor
					.getColumnIndex("name")));
			falsafeItem.setComment(cursor.getString(cursor
					.getColumnIndex("content")));
			cursor.moveToNext();
			if (falsafeItem != null) {
				lstFalsafe.add(falsafeItem);
			}
		}
		cursor.close();
		return lstFalsafe;
	}
	
	/**
	 * Returns the value at column position 1 of the marja row, so the result depends on the
	 * table's column order rather than on a column name. It is null when no row has this id.
	 */
	public String Select_Name_MArja_By_Id( int idMarja) {
		Cursor cursor = mDB.query("marja", null,
				"_id=?",
				new String[] { String.valueOf(idMarja) }, null, null, null);
		String nameMarja = null;
		cursor.moveToFirst();
		if (!cursor.isAfterLast() && cursor.getCount() > 0) {
			nameMarja = cursor.getString(1);
		}
		cursor.close();
		return nameMarja;
	}

	/**
	 * Closes through the helper, which releases both its own handle and the one opened directly in
	 * openDataBase.
	 */
	public void close() {
		mDbHelper.close();
	}

	/**
	 * Copies the asset database only when the file is missing. An IOException is turned into an
	 * Error, so a failed copy stops the app instead of returning an object that is only half set
	 * up.
	 */
	public AhkamDatabase createDatabase() {
		try {
			mDbHelper.createDataBase();
		} catch (IOException mIOException) {
			Log.e("database", mIOException.toString() + "  UnableToCreateDatabase");
			throw new Error("UnableToCreateDatabase");
		}
		return this;
	}

	/**
	 * openDataBase opens the file directly, creating it if needed. The helper is then closed and
	 * reopened through getReadableDatabase, which is the path that checks the stored version and
	 * runs onCreate or onUpgrade. A SQLException is logged and rethrown unchanged.
	 */
	public AhkamDatabase open() {
		try {
			mDbHelper.openDataBase();
			mDbHelper.close();
			mDB = mDbHelper.getReadableDatabase();
		} catch (SQLException mSQLException) {
			Log.e("dbOpen", "open >>" + mSQLException.toString());
			throw mSQLException;
		}
		return this;
	}

}
