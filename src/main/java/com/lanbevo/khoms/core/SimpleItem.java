/*
 * A mutable holder for an integer ID (1 by default), a title and a comment.
 */
package com.lanbevo.khoms.core;

public class SimpleItem {
	int ID=1;
	String Title="";
	String Comment="";
	
	public String getComment() {
		return Comment;
	}
	public int getID() {
		return ID;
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
	public void setTitle(String title) {
		Title = title;
	}
}
