/*
 * Names the purchase table and its columns. KhomsDatabaseHelper.onUpgrade reads column index 1,
 * which is is_purchased in this column order, and drops the table with DROP_TABLE.
 */
package com.lanbevo.khoms.core;

import android.provider.BaseColumns;

public final class PurchaseTable implements BaseColumns {
	public static final String TBL_NAME = "purchase";
	public static final String PURCHASE_COL_IS_PURCHASED = "is_purchased";

	
	public static final String[] TBL_allColumns = new String[] { _ID, PURCHASE_COL_IS_PURCHASED};
	
	public static final String CREATE_TABLE = "CREATE TABLE " + TBL_NAME+" (" 
			+ _ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL  " + "," 
			+ PURCHASE_COL_IS_PURCHASED + " INTEGER NOT NULL" + ")";
	
	public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TBL_NAME ;
}
