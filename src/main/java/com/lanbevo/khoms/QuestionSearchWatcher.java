package com.lanbevo.khoms;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanbevo.khoms.view.QuestionListAdapter;

class QuestionSearchWatcher implements TextWatcher {
	final Act_Questions	owner;

	QuestionSearchWatcher(Act_Questions owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable editable) {

	}

	@Override
	public void beforeTextChanged(CharSequence chars, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence chars, int start, int before, int count) {
		// Every keystroke runs a new search and replaces the static questions and the adapter of
		// Act_Questions. An empty field searches for "".
		this.owner.ahkamDatabase.open();
		Act_Questions.questions = this.owner.ahkamDatabase.SEARCH_CURSOR_Question(String.valueOf(chars));
		this.owner.questionAdapter = new QuestionListAdapter(this.owner.context, Act_Questions.questions, true, this.owner.questionListView);
		// The database is closed only after the adapter has been built from the results.
		this.owner.ahkamDatabase.close();

		this.owner.questionListView.setAdapter(this.owner.questionAdapter);
	}
}
