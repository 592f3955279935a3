/*
 * Shows one advice text for a given marja in a dialog-style window pinned to the top of the
 * screen. loadAdvice reads the parent id, marja id and title from the launching intent and asks
 * AhkamDatabase for the matching ReferenceItem, whose comment fills the body.
 */
package com.lanbevo.khoms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanbevo.khoms.core.AhkamDatabase;
import com.lanbevo.khoms.core.ReferenceItem;

public class Act_ShowAdvice extends Activity implements View.OnClickListener {
	private Context context;
	private AhkamDatabase ahkamDatabase;
	private TextView titleText, commentText;

	private ImageButton backButton;

	
	private void initViews() {

		ahkamDatabase = new AhkamDatabase(this);
		context=this;
		
		// Runs on each creation, before loadAdvice opens the same helper.
		ahkamDatabase.createDatabase();
	
		titleText = (TextView) findViewById(R.id.tvShowAdvice_Title);
		commentText = (TextView) findViewById(R.id.tvShowAdvice_Comment);
		backButton = (ImageButton) findViewById(R.id.imgbtnShowAdvice_back);
		backButton.setOnClickListener(this);

	}

	private void loadAdvice() {
		Intent intent = getIntent();
		// The defaults are parent 0 and marja 1 when the extras are missing; a missing nameadvice
		// leaves the title empty.
		Integer parentid = intent.getIntExtra("parentid", 0);
		Integer marjaId = intent.getIntExtra("marjaid", 1);
		String nameadvice = intent.getStringExtra("nameadvice");

		titleText.setText(nameadvice);
		ahkamDatabase.open();
		ReferenceItem item = ahkamDatabase.SELECT_Marja_Advice(marjaId,
				parentid);
		// When no row is found the comment view keeps its layout text; a null or empty comment
		// shows the not-found string instead.
		if (item != null) {
			if (item.getComment() != null && !item.getComment().equals("")) {
				commentText.setText(item.getComment());
			} else {
				commentText.setText(R.string.tvComment_not_found_advicecomment);
			}
		}
		commentText.setTypeface(Global.byekanFont);
		ahkamDatabase.close();

	}

	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.imgbtnShowAdvice_back:
			super.onBackPressed();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so that it applies before any view is built.
		setTheme(R.style.AppTheme);
		super.onCreate(savedInstanceState);
		
		// Requested before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		WindowManager.LayoutParams params = getWindow().getAttributes();
		
		getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
		
		params.gravity=Gravity.TOP;

		setContentView(R.layout.activity_showadvice);
		
		initViews();
		loadAdvice();

	}

	
}
