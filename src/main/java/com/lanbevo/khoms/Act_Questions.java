/*
 * Shows the questions read from AhkamDatabase in a list, with a search field watched by
 * QuestionSearchWatcher and row taps handled by QuestionItemClickListener, both built with this
 * activity. onCreate loads the questions into the static list, clears the selected flag of the
 * item at selectedIndex, and binds QuestionListAdapter to the list view.
 */
package com.lanbevo.khoms;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.lanbevo.khoms.core.AhkamDatabase;
import com.lanbevo.khoms.core.KhomsDatabaseAdapter;
import com.lanbevo.khoms.core.QuestionItem;
import com.lanbevo.khoms.view.QuestionListAdapter;

import java.util.List;

public class Act_Questions extends SherlockActivity implements View.OnClickListener {

	Context context;
	private KhomsDatabaseAdapter database;
	ListView questionListView;
	AhkamDatabase ahkamDatabase;
	QuestionListAdapter questionAdapter;
	/**
	 * Static, so the list outlives this instance. Every onCreate replaces it.
	 */
	static List questions;
	/**
	 * Private and never reassigned in this class, so onCreate always clears item 1, the second
	 * question.
	 */
	private static int selectedIndex = 1;
	private TextWatcher searchWatcher;
	private EditText searchField;

	private ImageButton backButton;

	private void initViews() {

		database = new KhomsDatabaseAdapter(this);
		ahkamDatabase = new AhkamDatabase(this);
		context = this;
		database.createDatabase();
		questionListView = (ListView) findViewById(R.id.Lv_ques__Lst);
		
		backButton = (ImageButton) findViewById(R.id.imgBtn_ques__Back);
		backButton.setOnClickListener(this);

		searchField = (EditText) findViewById(R.id.edt_ques_search);
		searchField.setTypeface(Global.beirutFont);

	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {

		return super.onOptionsItemSelected(item);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.imgBtn_ques__Back:
			super.onBackPressed();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_questions);

		initViews();

		ahkamDatabase.open();

		questions = ahkamDatabase.SELECT_CURSOR_Question();
		// The list must hold at least two questions, or get throws IndexOutOfBoundsException.
		QuestionItem item=(QuestionItem) questions.get(selectedIndex);
		item.setIs_Selected(false);
		questionAdapter = new QuestionListAdapter(context, questions, true,
				questionListView);
		// Closed once the query has returned its List and the adapter has been built from it.
		ahkamDatabase.close();
		questionListView.setAdapter(questionAdapter);
		questionListView
				.setOnItemClickListener(new QuestionItemClickListener(this));

		searchWatcher = new QuestionSearchWatcher(this);
		searchField.addTextChangedListener(searchWatcher);
		getSupportActionBar().hide();

	}

	
}
