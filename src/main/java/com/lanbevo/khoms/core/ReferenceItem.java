/*
 * A mutable holder for a reference entry with long IDs, a status, text, a comment and a boxed
 * selection flag.
 */
package com.lanbevo.khoms.core;

public class ReferenceItem {
	long ID=1;
	long Marja_ID=0;
	long Advice_ID=0;
	/**
	 * Starts at -1, unlike the IDs, which start at 1 and 0.
	 */
	int Status =-1;
	String Refrence="";
	String Comment ="";
	Boolean IsSelected=false;
	public long getAdvice_ID() {
		return Advice_ID;
	}
	public String getComment() {
		return Comment;
	}
	public long getID() {
		return ID;
	}
	public Boolean getIs_Selected() {
		return IsSelected;
	}
	public long getMarja_ID() {
		return Marja_ID;
	}
	public String getRefrence() {
		return Refrence;
	}
	public int getStatus() {
		return Status;
	}
	public void setAdvice_ID(long advice_ID) {
		Advice_ID = advice_ID;
	}
	public void setComment(String comment) {
		Comment = comment;
	}
	public void setID(long iD) {
		ID = iD;
	}
	public void setIs_Selected(Boolean is_Selected) {
		IsSelected = is_Selected;
	}
	public void setMarja_ID(long marja_ID) {
		Marja_ID = marja_ID;
	}
	public void setRefrence(String refrence) {
		Refrence = refrence;
	}
	public void setStatus(int status) {
		Status = status;
	}
}
