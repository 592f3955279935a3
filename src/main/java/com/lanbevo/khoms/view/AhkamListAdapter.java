/*
 * Shows a list of NodeItem rows, each with a title in a font loaded from the app assets and a
 * fixed arrow icon. Rows are recycled: a new row is inflated only when the list passes no old
 * view. Its child views are cached in a holder stored as the view's tag, so later binds only set
 * the title and the icon.
 */
package com.lanbevo.khoms.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbevo.khoms.R;
import com.lanbevo.khoms.core.NodeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : این کلاس ، یک adapter برای لیست مربوط به فتواهای احکام می باشد :)
 *
 */
public class AhkamListAdapter extends BaseAdapter {
	Typeface typeface;
	/**
	 * Static, so each constructor call replaces the list that every instance of this adapter
	 * reads.
	 */
	public static List items = new ArrayList();
	private Context context;
	public AhkamViewHolder holder;

	public AhkamListAdapter(Context context,List items)
	{
		this.context = context;
		this.items = items;
		// Loaded once per adapter. It is applied only when a row is first inflated, and recycled
		// rows keep it.
		typeface = Typeface.createFromAsset(context.getAssets(), "font/Segoeuib.ttf");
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
					R.layout.view_ahkam_lst_item, parent,false);

			holder = new AhkamViewHolder();
			holder.title = (TextView) view.findViewById(R.id.tvAhkam_Lst_name);
			holder.title.setTypeface(typeface);
			holder.arrow = (ImageView) view.findViewById(R.id.imgbtnAhkam_lst_arrow);

			view.setTag(holder);

		}//if

		else{

			holder = (AhkamViewHolder) view.getTag();

		}

		//object
		NodeItem node = (NodeItem) items.get(position);

		/**
		 * set text & icons
		 */
		holder.title.setText(node.getTitle());
		holder.arrow.setImageResource(R.drawable.ic_arrow_lst_ahkam);
		
		return view;

	}//getView()
}
