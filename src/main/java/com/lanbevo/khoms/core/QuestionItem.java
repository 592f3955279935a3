/*
 * A mutable holder for a question and answer pair with a row ID, a question ID, a Marja_ID and a
 * selection flag. Its setters are named setIDMarja and setQuestionId.
 */
package com.lanbevo.khoms.core;

public class QuestionItem {
	int ID=1;
	int Question_ID=1;
	/**
	 * Has no initializer, so it is 0 until set, while both IDs above start at 1.
	 */
	int Marja_ID;
	String Question="";
	String Answer="";
	Boolean IsSelected =false;
	
	public String getAnswer() {
		return Answer;
	}
	public int getID() {
		return ID;
	}
	public int getIDMarja() {
		return Marja_ID;
	}
	public Boolean getIs_Selected() {
		return IsSelected;
	}
	public String getQuestion() {
		return Question;
	}
	public int getQuestion_ID() {
		return Question_ID;
	}
	public void setAnswer(String answer) {
		Answer = answer;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public void setIDMarja(int iD) {
		Marja_ID = iD;
	}
	public void setIs_Selected(Boolean is_Selected) {
		IsSelected = is_Selected;
	}
	public void setQuestion(String question) {
		Question = question;
	}
	public void setQuestionId(int questionId) {
		Question_ID = questionId;
	}
}
