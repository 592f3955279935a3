/*
 * Shows, in a ListView, the advices under the item chosen in MokallafFirstFragment, with one entry
 * marked selected. State lives in static fields shared with AdviceItemClickListener. onCreate
 * stores the context and preferences, onCreateView builds the repository, the database adapter and
 * the list view, and loadAdvices fills the list from them. Later taps update the selection through
 * the listener.
 */
package com.lanbevo.khoms;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanbevo.khoms.core.AhkamDatabase;
import com.lanbevo.khoms.core.KhomsDatabaseAdapter;
import com.lanbevo.khoms.core.NodeItem;
import com.lanbevo.khoms.view.MokallafListAdapter;

import java.util.List;

public class MokallafThirdFragment2 extends Fragment{
	private String title;
	private int number;
	static KhomsDatabaseAdapter database;
	/**
	 * Raw list whose elements every reader casts to NodeItem; each loadAdvices call replaces it.
	 */
	static List adviceList;
	static AhkamDatabase repository;
	static ListView listView;
	/**
	 * The index is kept across loads, so a newly fetched list is expected to hold at least
	 * selectedPosition + 1 items.
	 */
	public static int selectedPosition = 0;
	public static Boolean hasChildren = false;
	static MokallafListAdapter adapter;
	public static NodeItem selectedAdvice;
	static Fragment currentFragment;
	static Context context;
	private static SharedPreferences preferences;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Arguments must be set, as newInstance does; without them getArguments returns null and
		// this line throws.
		number = this.getArguments().getInt("someInt", 0);
		title = this.getArguments().getString("someTitle");
		
		context = this.getActivity();
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		currentFragment = this;
	}
	
    /**
     * Does nothing until MokallafFirstFragment.selectedItem is set. onCreate (context,
     * preferences) and onCreateView (repository, database, listView) must have run first, and
     * selectedPosition must index into the fetched list.
     */
    static void loadAdvices(){
    	if(MokallafFirstFragment.selectedItem != null)
    	{
    		repository.open();
			// The marja id comes from the default preferences and is 1 when unset; it is narrowed
			// to int for the query.
			long marjaId = preferences.getLong(context.getResources().getString(R.string.pref_key_marja_id), 1L);
    		adviceList = repository.SELECT_Advice_ByParentId_HasChild(MokallafFirstFragment.selectedItem.getID(),(int)marjaId);
    		((NodeItem) adviceList.get(selectedPosition)).setIs_Selected(true);
    		selectedAdvice = (NodeItem) adviceList.get(selectedPosition);
    		hasChildren =  repository.Boolean_Parent_Advice(((NodeItem) adviceList.get(selectedPosition)).getID());
    		Log.d("test aval", "test test " + hasChildren);
    		repository.close();
    		// The adapter is built after the selection flag is set, so the first draw already
    		// shows the highlighted item.
    		adapter = new MokallafListAdapter(context,adviceList, false);
    		database.close();
    		listView.setAdapter(adapter);
    	}
    }
	
	
	public static MokallafThirdFragment2 newInstance(int someInt, String someTitle) {
		MokallafThirdFragment2 fragment = new MokallafThirdFragment2();
		Bundle args = new Bundle();
		args.putInt("someInt", someInt);
		args.putString("someTitle", someTitle);
		fragment.setArguments(args);
		return fragment;
	}
	 
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
    	View rootview = inflater.inflate(R.layout.frag_mokallaf_third,container, false);
    	
		database = new KhomsDatabaseAdapter(getActivity());
		repository = new AhkamDatabase(getActivity());
		listView = (ListView) rootview.findViewById(R.id.lvMokallaf_frg3);
		
		// Taps can only arrive once loadAdvices has set an adapter, which also fills the static
		// list the listener walks.
		listView.setOnItemClickListener(new AdviceItemClickListener(this));

		return rootview;
    }
}
