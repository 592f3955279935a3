/*
 * A mutable holder for a node with its own ID, a parent ID (0 by default), a title, a comment and
 * a selection flag.
 */
package com.lanbevo.khoms.core;

public class NodeItem {
	int ID=1;
	int Parent_ID=0;
	String Title="";
	String Comment="";
	/**
	 * Boxed Boolean, so the setter accepts null and the getter can then return it.
	 */
	Boolean IsSelected=false;

	public String getComment() {
		return Comment;
	}

	public int getID() {
		return ID;
	}

	public Boolean getIs_Selected() {
		return IsSelected;
	}

	public int getParrent_ID() {
		return Parent_ID;
	}

	public String getTitle() {
		return Title;
	}

	public void setComment(String comment) {
		this.Comment = comment;
	}

	public void setID(int iD) {
		this.ID = iD;
	}

	public void setIs_Selected(Boolean is_Selected) {
		this.IsSelected = is_Selected;
	}

	public void setParrent_ID(int parrent_ID) {
		this.Parent_ID = parrent_ID;
	}

	public void setTitle(String title) {
		this.Title = title;
	}	
}
