/*
 * Third step of the flow: lists the children of the advice that
 * MokallafThirdFragment2.selectedAdvice points to. MokallafThirdItemClickListener marks one of
 * them as selectedItem, which MokallafFourthFragment reads when that advice has children.
 * onCreateView only prepares the list view and its database, so the list stays empty until
 * loadAdvices runs. State is kept in static fields so that other classes can read it.
 */
package com.lanbevo.khoms;

import android.content.Context;
import android.os.Bundle;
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

public class MokallafThirdFragment extends Fragment
{
	static ListView listView;
	static KhomsDatabaseAdapter moneyDb;
	private int number;
	private String title;
	/**
	 * The child row last tapped. It stays null until the first tap.
	 */
	public static NodeItem selectedItem;
	static List adviceList;
	static MokallafListAdapter adapter;
	static Fragment fragment;
	static Context context;
	static AhkamDatabase adviceDb;
	private static int pageIndex = 0;
	private Boolean isLoaded = false;

	public static MokallafThirdFragment newInstance(int someInt, String someTitle)
	{
		MokallafThirdFragment f = new MokallafThirdFragment();

		// Supply num input as an argument.
		Bundle args = new Bundle();
		args.putInt("someInt", someInt);
		args.putString("someTitle", someTitle);
		f.setArguments(args);

		return f;
	}
	
	/**
	 * Does nothing until MokallafFirstFragment has a selection. It needs onCreate and onCreateView
	 * to have run first, because context, adviceDb and listView are set there.
	 */
	static void loadAdvices()
	{
		if (MokallafFirstFragment.selectedItem != null)
		{
			adviceDb.open();
			// Children are fetched by the id of MokallafThirdFragment2.selectedAdvice, so
			// selectedAdvice must be set before this runs.
			adviceList = adviceDb.SELECT_Advice_ByParentId(MokallafThirdFragment2.selectedAdvice.getID());
			adapter = new MokallafListAdapter(context, adviceList, false);
			// The database is closed right after the read, and the adapter keeps the list in
			// memory.
			adviceDb.close();
			listView.setAdapter(adapter);
		}
	}

	@Override public void onCreate(Bundle savedInstanceState)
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
		View rootView = inflater.inflate(R.layout.frag_mokallaf_third, container, false);

		moneyDb = new KhomsDatabaseAdapter(getActivity());
		adviceDb = new AhkamDatabase(getActivity());
		listView = (ListView) rootView.findViewById(R.id.lvMokallaf_frg3);
		// Item clicks are wired up now, although rows only appear after loadAdvices runs.
		listView.setOnItemClickListener(new MokallafThirdItemClickListener(this));

		return rootView;

	}
}
