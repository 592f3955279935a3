/*
 * Final step of the flow: shows the chosen marja's ruling on the question picked in earlier steps
 * and, when that ruling asks for it, a price and comment form. Views, databases and the advice
 * that was looked up are static fields, which MokallafFourthNextClickListener reads when Next is
 * pressed. onCreate stores the context and the fragment, and onCreateView binds the views.
 * loadMarjaAdvice needs both to have run, and setupNextButton depends on the advice that
 * loadMarjaAdvice loads.
 */
package com.lanbevo.khoms;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbevo.khoms.core.AhkamDatabase;
import com.lanbevo.khoms.core.ConstantDatabase;
import com.lanbevo.khoms.core.ImageItem;
import com.lanbevo.khoms.core.KhomsDatabaseAdapter;
import com.lanbevo.khoms.core.MoneyItem;
import com.lanbevo.khoms.core.ReferenceItem;

public class MokallafFourthFragment extends Fragment {

	private int number;
	private String title;
	static EditText priceEdit;
	static EditText commentEdit;

	static TextView marjaNameText;
	static TextView questionText;
	static TextView adviceText;
	static LinearLayout priceLayout;
	static Context context;
	static MoneyItem money;
	static KhomsDatabaseAdapter moneyDb;
	static Fragment fragment;
	static SharedPreferences prefs;
	static ConstantDatabase purchaseDb;
	static AhkamDatabase adviceDb;
	/**
	 * Set by loadMarjaAdvice. It is null when the marja has no recorded ruling for the question.
	 */
	static ReferenceItem advice;

	public static MokallafFourthFragment newInstance(int someInt, String someTitle)
	{
		MokallafFourthFragment f = new MokallafFourthFragment();

		// Supply num input as an argument.
		Bundle args = new Bundle();
		args.putInt("someInt", someInt);
		args.putString("someTitle", someTitle);
		f.setArguments(args);

		return f;
	}
	
	static String defaultText = "";

	public static void loadMarjaAdvice()
	{
		prefs = PreferenceManager.getDefaultSharedPreferences(Act_Main.appContext);
		adviceDb.open();
		// The marja id comes from default preferences, and is 1 when none is stored.
		ImageItem selectedMarja = adviceDb.SELECT_Marja_ById(prefs.getLong(context.getResources().getString(R.string.pref_key_marja_id), 1L));
		// The resource string holds a $$ placeholder, which is replaced with the marja's name.
		marjaNameText.setText(context.getResources().getString(R.string.tvFrag_Mokallaf4_MarjaName).replace("$$", selectedMarja.getName()));		
		// When MokallafThirdFragment2.hasChildren is false, its selectedAdvice is the question
		// itself. Otherwise the row picked in MokallafThirdFragment is the question.
		if (!MokallafThirdFragment2.hasChildren)
		{
			questionText.setText(MokallafThirdFragment2.selectedAdvice.getTitle());
			advice = adviceDb.SELECT_Marja_Advice(selectedMarja.getID(), MokallafThirdFragment2.selectedAdvice.getID());
		}
		else
		{
			questionText.setText(MokallafThirdFragment.selectedItem.getTitle());
			advice = adviceDb.SELECT_Marja_Advice(selectedMarja.getID(), MokallafThirdFragment.selectedItem.getID());
		}
		if (advice != null)
		{
			// A null or empty comment falls back to the not-found text.
			if (advice.getComment() != null && !advice.getComment().equals(""))
				adviceText.setText(advice.getComment());
			else
				adviceText.setText(R.string.tvComment_not_found_advicecomment);
			// A status of -1 or lower shows the price form, and 0 or higher hides it. For example,
			// status -1 shows the form and status 0 hides it.
			if (advice.getStatus() > -1)
				priceLayout.setVisibility(View.GONE);
			else
				priceLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			adviceText.setText(R.string.tvComment_not_found_advicecomment);
			// With no ruling there is nothing to price, so the form stays hidden.
			priceLayout.setVisibility(View.GONE);
		}
		// Every branch above falls through to here, so the database is closed on every path.
		adviceDb.close();
	}
	
	public static void setupNextButton(){
		// Only the no-advice case changes the Next label. Otherwise the label keeps whatever text
		// it already had.
		if (advice == null)
			((TextView) fragment.getActivity().findViewById(R.id.tvNewMokallaf_Next)).setText(context.getResources().getString(R.string.save_finishwithoutcom));
		ImageButton NextButton = (ImageButton) fragment.getActivity().findViewById(R.id.imgbtnNewMokallaf_Next);
		// A new listener is set on each call, taking over the shared Next button in the host
		// activity.
		NextButton.setOnClickListener(new MokallafFourthNextClickListener());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		number = getArguments().getInt("someInt", 0);
		title = getArguments().getString("someTitle");
		context = getActivity();
		fragment = this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.frag_mokallaf_fourth, container, false);

		marjaNameText = (TextView) rootView.findViewById(R.id.tvMokallaf_frg4_MarjaName);
		marjaNameText.setTypeface(Global.linerScreenFont);
		questionText = (TextView) rootView.findViewById(R.id.tvMokallaf_frg4_Question);
		questionText.setTypeface(Global.linerScreenFont);
		adviceText = (TextView) rootView.findViewById(R.id.tvMokallaf_frg4_Advice);
		adviceText.setTypeface(Global.linerScreenFont);
		priceLayout = (LinearLayout) rootView.findViewById(R.id.llMokallaf_frg4_Price);
		priceEdit = (EditText) rootView.findViewById(R.id.etMokallaf_frg4_Price);
		commentEdit = (EditText) rootView.findViewById(R.id.etMokallaf_frg4_Comment);
		commentEdit.setTypeface(Global.byekanFont);
		priceEdit.setTypeface(Global.byekanFont);
		((TextView) rootView.findViewById(R.id.tvMokallaf_frg4_Price)).setTypeface(Global.byekanFont);
		((TextView) rootView.findViewById(R.id.tvMokallaf_frg4_Comment)).setTypeface(Global.byekanFont);
		// Inserts commas as the user types. The save path strips them again before parsing.
		priceEdit.addTextChangedListener(new ThousandsSeparatorWatcher(priceEdit));

		moneyDb = new KhomsDatabaseAdapter(getActivity());
		purchaseDb = new ConstantDatabase(getActivity());
		// The databases are only created here. Each use opens and closes them.
		adviceDb = new AhkamDatabase(getActivity());

		return rootView;
	}
}
