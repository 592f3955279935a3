/*
 * Lists the advice entries under one parent for the marja chosen in preferences. onCreate inflates
 * the layout, initViews binds views and fonts, then loadAdvices takes the parent id and title from
 * the launching intent, looks up the marja and fills the list from
 * AhkamDatabase.SELECT_Advice_ByParentId_HasChild. Taps on list rows go to
 * ParentAhkamItemClickListener.
 */
package com.lanbevo.khoms;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.lanbevo.khoms.core.AhkamDatabase;
import com.lanbevo.khoms.core.ImageItem;
import com.lanbevo.khoms.core.KhomsDatabaseAdapter;
import com.lanbevo.khoms.view.ParentAhkamListAdapter;

import java.util.List;

public class Act_ParentAhkam extends SherlockActivity implements
		View.OnClickListener {
	Context context;
	private KhomsDatabaseAdapter database;
	AhkamDatabase adviceDatabase;
	private ParentAhkamListAdapter adviceAdapter;
	private ListView adviceListView;
	List adviceList;
	private TextView titleText, commentText;
	private ImageButton backButton;

	SharedPreferences preferences;

	/**
	 * With IsCalledByApp false, the parent id comes from the parentid extra (0 if absent) and the
	 * title from nameadvice; with it true, parentId and AdviceSearchName are used and the title is
	 * left as it was. Either way the comment line is the tvFrag_Mokallaf4_MarjaName string with $$
	 * replaced by the marja name, then a space and the advice name, so a template ending in $$
	 * with marja A and name B ends in A B.
	 */
	final void loadAdvices(int parentId, Boolean IsCalledByApp,
			String AdviceSearchName) {
		Integer _id = 0;
		adviceDatabase.open();
		// The marja id comes from its own preference key and defaults to 1; the database stays
		// open through both queries and is closed only after the list has been read.
		ImageItem marja = adviceDatabase.SELECT_Marja_ById(preferences.getLong(
				context.getResources().getString(R.string.pref_key_ahkam_marja_id), 1));
		if (!IsCalledByApp) {
			Intent intent = getIntent();
			_id = intent.getIntExtra("parentid", 0);
			String nameadvice = intent.getStringExtra("nameadvice");
			titleText.setText(nameadvice);
			commentText.setText(context
					.getResources()
					.getString(R.string.tvFrag_Mokallaf4_MarjaName)
					.replace("$$", marja.getName())
					+ " " + nameadvice);
		} else {
			_id = parentId;

			commentText
					.setText(context
							.getResources()
							.getString(R.string.tvFrag_Mokallaf4_MarjaName)
							.replace("$$", marja.getName())
							+ " "
							+ AdviceSearchName);
		}
		
	
		adviceList =adviceDatabase.SELECT_Advice_ByParentId_HasChild(_id,
				marja.getID());
		adviceAdapter = new ParentAhkamListAdapter(context, adviceList);

		adviceDatabase.close();

		// A new item listener is attached on every load, replacing any earlier one.
		adviceListView.setAdapter(adviceAdapter);
		adviceListView
				.setOnItemClickListener(new ParentAhkamItemClickListener(this));

		

	}

	private void initViews() {
		database =new KhomsDatabaseAdapter(this);
		adviceDatabase=new AhkamDatabase(this);
		context = this;
		preferences=PreferenceManager.getDefaultSharedPreferences(this);
		adviceListView = (ListView) findViewById(R.id.lvParentAhkam_Lst);
		titleText = (TextView) findViewById(R.id.tvTitleParentAhkam);
		titleText.setTypeface(Global.beirutFont);
		commentText = (TextView) findViewById(R.id.tvCommentParentAhkam);
		commentText.setTypeface(Global.linerPrintFont);
		backButton = (ImageButton) findViewById(R.id.imgbtnParentAhkam_Back);
		backButton.setOnClickListener(this);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {

		return super.onOptionsItemSelected(item);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.imgbtnParentAhkam_Back:
			// Behaves like the system back key, which finishes this screen.
			super.onBackPressed();
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parent_ahkam);

		initViews();
		// Passes false so loadAdvices reads the parent id and title from the intent; the other two
		// arguments are then not used.
		loadAdvices(0, false, null);
		getSupportActionBar().hide();
	
	}
}
