/*
 * First step of a multi-page flow: lists the top-level advice items for the marja chosen in
 * preferences and keeps one of them selected. All of its state is static, so
 * MokallafFirstItemClickListener and the later steps read selectedItem and selectedPosition
 * straight from the class, and the selection outlives a rebuilt view. onCreate must run before
 * onCreateView, because loadAdvices needs the context stored in onCreate as well as the database
 * and list view made in onCreateView.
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
import android.widget.ListView;

import com.lanbevo.khoms.core.AhkamDatabase;
import com.lanbevo.khoms.core.KhomsDatabaseAdapter;
import com.lanbevo.khoms.core.NodeItem;
import com.lanbevo.khoms.view.MokallafListAdapter;

import java.util.List;

public class MokallafFirstFragment extends Fragment
{
	static ListView listView;
	static KhomsDatabaseAdapter moneyDb;	
	static AhkamDatabase adviceDb;
	private int number;
	private String title;
	public static NodeItem selectedItem;
	static List adviceList;
	static MokallafListAdapter adapter;
	static Context context;
	private static SharedPreferences prefs;
	/**
	 * Index in adviceList of the marked row. It is static and starts at 0, so a recreated view
	 * marks the same row again.
	 */
	public static int selectedPosition = 0;

	public static MokallafFirstFragment newInstance(int someInt, String someTitle)
	{		
		MokallafFirstFragment f = new MokallafFirstFragment();

		// Supply num input as an argument.
		Bundle args = new Bundle();
		args.putInt("someInt", someInt);
		args.putString("someTitle", someTitle);
		f.setArguments(args);

		return f;
	}
	
	static void loadAdvices()
	{
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Falls back to marja id 1 when no choice is stored. The long is narrowed to int for the
		// query.
		long marjaId = prefs.getLong(context.getResources().getString(R.string.pref_key_marja_id), 1L);
		adviceDb.open();
		// Parent id 0 selects the top level. The list must have more than selectedPosition items,
		// or the get below throws IndexOutOfBoundsException.
		adviceList = adviceDb.SELECT_Advice_ByParentId_HasChild(0, (int) marjaId);
		((NodeItem) adviceList.get(selectedPosition)).setIs_Selected(true);
		selectedItem = (NodeItem) adviceList.get(selectedPosition);
		adapter = new MokallafListAdapter(context, adviceList, true);
		// The database is closed as soon as the list is read, and the adapter works from the list
		// in memory.
		adviceDb.close();
		listView.setAdapter(adapter);
	}
	
	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		number = getArguments().getInt("someInt", 0);
		title = getArguments().getString("someTitle");
		context = getActivity();
		// Entering this step resets the position that MokallafThirdFragment2 keeps.
		MokallafThirdFragment2.selectedPosition = 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.frag_mokallaf_first, container, false);

		moneyDb = new KhomsDatabaseAdapter(getActivity());
		adviceDb = new AhkamDatabase(getActivity());		
		listView = (ListView) rootView.findViewById(R.id.lvMokallaf_frg1);
		
		// listView must already be assigned here, because loadAdvices sets its adapter.
		loadAdvices();
		listView.setOnItemClickListener(new MokallafFirstItemClickListener(this));

		return rootView;
			  
	}
}
