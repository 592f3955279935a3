/*
 * A mutable holder for one row of the money table, filled by SELECT_Money. INSERT_Money does not
 * write ID, so the default of 1 holds no meaning until a row is read back.
 */
package com.lanbevo.khoms.core;

public class MoneyItem {
	int ID=1;
	String Title="";
	long Price=0;
	String Comment="";
	
	public String getComment() {
		return Comment;
	}
	public int getID() {
		return ID;
	}
	public long getPrice() {
		return Price;
	}
	public String getTitle() {
		return Title;
	}
	public void setComment(String comment) {
		Comment = comment;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public void setPrice(long price) {
		Price = price;
	}
	public void setTitle(String title) {
		Title = title;
	}
}
