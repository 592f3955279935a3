/*
 * A mutable holder for an image entry's ID, name, path and comment, with plain getters and
 * setters. ID starts at 1 and the strings start empty.
 */
package com.lanbevo.khoms.core;

public class ImageItem {
	int ID=1;
	String Name ="";
	String ImagePath="";
	String Comment ="";
	
	public String getComment() {
		return Comment;
	}
	public int getID() {
		return ID;
	}
	public String getImagePath() {
		return ImagePath;
	}
	public String getName() {
		return Name;
	}
	public void setComment(String comment) {
		Comment = comment;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public void setImagePath(String imagePath) {
		ImagePath = imagePath;
	}
	public void setName(String name) {
		Name = name;
	}
}
