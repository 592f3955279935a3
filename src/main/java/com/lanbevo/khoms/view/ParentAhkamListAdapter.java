/*
 * Shows the top-level NodeItem titles as plain text rows in the shared Segoe font. A row is
 * inflated only when no old view is passed. Its title view is cached in a ParentAhkamViewHolder in
 * the tag, so rebinding only sets the title.
 */
package com.lanbevo.khoms.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbevo.khoms.Global;
import com.lanbevo.khoms.R;
import com.lanbevo.khoms.core.NodeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : این کلاس adapter ای برای انتخاب(root) عنوان مربوطه در سکشن احکام می باشد.
 *
 */
public class ParentAhkamListAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Static, so each constructor call replaces the list that every instance reads.
	 */
	public static List items = new ArrayList();
	private Context context;
	public ParentAhkamViewHolder holder;

	public ParentAhkamListAdapter(Context context,List items)
	{
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every element must be a NodeItem, or this cast throws ClassCastException.
		return ((NodeItem) items.get(position)).getID();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if(view == null){

			/**
			 * setup new view , LayoutInflater is instantiated using context
			 */
			LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = mInflater.inflate(
					R.layout.view_parent_ahkam_lst_item, parent,false);

			holder = new ParentAhkamViewHolder();
			holder.title = (TextView) view.findViewById(R.id.tvParentAhkam_Lst_name);
			// The font is set only at inflation, and recycled rows keep it.
			holder.title.setTypeface(Global.segoeFont);


			view.setTag(holder);

		}//if

		else{

			holder = (ParentAhkamViewHolder) view.getTag();

		}

		//object
		NodeItem node = (NodeItem) items.get(position);

		/**
		 * set text
		 */
		holder.title.setText(node.getTitle());
		return view;

	}

	@Override
	public void onClick(View v) {

	}

}
