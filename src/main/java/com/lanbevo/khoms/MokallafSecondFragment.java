/*
 * Second step of the flow: the user says whether they know the amount. Choosing know enables the
 * price and comment fields and turns Next into a save that writes a money record and closes the
 * activity. Choosing don't know disables those fields and turns Next into a move to the next pager
 * page. The mode field carries the choice from onCheckedChanged to onClick, and both radio
 * branches claim the host activity's shared Next button for this fragment.
 */
package com.lanbevo.khoms;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbevo.khoms.core.KhomsDatabaseAdapter;
import com.lanbevo.khoms.core.MoneyItem;

public class MokallafSecondFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
	private int number;
	private String title;
	RadioButton knowRadio;
	RadioButton dontKnowRadio;
	EditText priceEdit;
	EditText commentEdit;
	
	final int MODE_KNOW = 0;
	final int MODE_DONT_KNOW = 1;
	/**
	 * Starts as don't know, matching the radio that onCreateView checks.
	 */
	int mode = MODE_DONT_KNOW;
	KhomsDatabaseAdapter moneyDb;
	MoneyItem money;
	public int selectedIndex = 0;

	Fragment fragment;
	static Context context;

	public static MokallafSecondFragment newInstance(int someInt, String someTitle)
	{
		MokallafSecondFragment f = new MokallafSecondFragment();

		// Supply num input as an argument.
		Bundle args = new Bundle();
		args.putInt("someInt", someInt);
		args.putString("someTitle", someTitle);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// The isChecked test makes the button being unchecked ignore the event, so each switch is
		// handled once, by the newly checked radio.
		if (buttonView.getId() == R.id.radMokallaf_frg2_Know && isChecked)
		{
			priceEdit.setEnabled(true);
			commentEdit.setEnabled(true);

			((TextView) fragment.getActivity().findViewById(R.id.tvNewMokallaf_Next)).setText(getString(R.string.save_finish));
			mode = MODE_KNOW;
			ImageButton NextButton = (ImageButton) fragment.getActivity().findViewById(R.id.imgbtnNewMokallaf_Next);
			// Setting the listener again takes the Next button back from any listener that another
			// step set on it.
			NextButton.setOnClickListener(this);
		}
		else if (buttonView.getId() == R.id.radMokallaf_frg2_DontKnow && isChecked)
		{			
			priceEdit.setEnabled(false);
			commentEdit.setEnabled(false);
			
			mode = MODE_DONT_KNOW;
			((TextView) fragment.getActivity().findViewById(R.id.tvNewMokallaf_Next)).setText(getString(R.string.tvNewMokallaf_Next));
			ImageButton NextButton = (ImageButton) fragment.getActivity().findViewById(R.id.imgbtnNewMokallaf_Next);
			NextButton.setOnClickListener(this);			
		}
	}

	@Override
	public void onClick(View view){
		if (mode == MODE_KNOW){
			// An empty price, or one of more than 18 digits (past the long range), is rejected here.
			// Other non-digit text makes parseLong throw.
			if (priceEdit.getText().toString().equals("") || priceEdit.getText().toString().replace(",", "").length() > 18){
				Toast.makeText(context, "لطفا قسمت قیمت را تکمیل کنید", Toast.LENGTH_SHORT).show();
				priceEdit.requestFocus();
			}
			else{
					// The database is opened before the record is built and closed once
					// INSERT_Money returns.
					moneyDb.open();
					money = new MoneyItem();
					if (!commentEdit.getText().toString().equals(""))
						money.setComment(commentEdit.getText().toString());
					else
						money.setComment(context.getString(R.string.tvFrag_Mokallaf4_NoComment));
					// The record's title is whatever the activity's title view shows at the moment
					// of saving.
					money.setTitle(((TextView) fragment.getActivity().findViewById(R.id.tvNewMokallaf_Title)).getText().toString());
					Long price = Long.parseLong(priceEdit.getText().toString().replace(",","")); 
					money.setPrice(price);
					moneyDb.INSERT_Money(money);
					moneyDb.close();					
					fragment.getActivity().finish();	
					// This runs after the insert, so the totals include the new record.
					Act_Calculate.refreshTotals();
				}
			}
			
		else if (mode == MODE_DONT_KNOW){			
			ViewPager pager = (ViewPager) fragment.getActivity().findViewById(R.id.pager);			
			// Moves forward one page, for example from index 1 to 2, to the step after this one.
			pager.setCurrentItem(pager.getCurrentItem() + 1);						  
		}	
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		number = getArguments().getInt("someInt", 0);
		title = getArguments().getString("someTitle");
		// context is static and shared by every instance. onClick uses it for the toast and for
		// the default comment.
		context = getActivity();
		fragment = this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.frag_mokallaf_second, container, false);
		moneyDb = new KhomsDatabaseAdapter(getActivity());
		knowRadio = (RadioButton) rootView.findViewById(R.id.radMokallaf_frg2_Know);
		dontKnowRadio = (RadioButton) rootView.findViewById(R.id.radMokallaf_frg2_DontKnow);
		// The radio is checked before the listeners are attached below, so this does not call
		// onCheckedChanged. Next is bound only once the user picks a radio.
		dontKnowRadio.setChecked(true);
		priceEdit = (EditText) rootView.findViewById(R.id.etMokallaf_frg2_Price);
		commentEdit = (EditText) rootView.findViewById(R.id.etMokallaf_frg2_Comment);
		commentEdit.setTypeface(Global.byekanFont);
		priceEdit.setTypeface(Global.byekanFont);
		((TextView) rootView.findViewById(R.id.tvMokallaf_frg2_Comment)).setTypeface(Global.byekanFont);
		((TextView) rootView.findViewById(R.id.tvMokallaf_frg2_Price)).setTypeface(Global.byekanFont);
		priceEdit.addTextChangedListener(new ThousandsSeparatorWatcher(priceEdit));
		knowRadio.setOnCheckedChangeListener(this);
		dontKnowRadio.setOnCheckedChangeListener(this);
		return rootView;
	}

}
