/*
 * Lists NodeItem rows as radio buttons, each with a collapsible comment beneath it. Each bind
 * resets the comment to hidden and the arrow to down, so an expanded row collapses whenever it is
 * bound again. The adapter itself listens for clicks on the arrow and finds the row's comment
 * through the arrow's tag, which getView sets. Each radio button's checked state mirrors its
 * item's selected flag.
 */
package com.lanbevo.khoms.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanbevo.khoms.Global;
import com.lanbevo.khoms.R;
import com.lanbevo.khoms.core.NodeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : این کلاس، یک adapter برای لیست مربوط به دلخواه مراجع می باشد.
 *
 */
public class MokallafListAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * This adapter's own rows, given to its constructor.
	 */
	public List items = new ArrayList();
	private Context context;
	/**
	 * Overwritten by every getView call, so it refers to the holder of the last bound row, not to
	 * any particular row.
	 */
	public MokallafViewHolder holder;
	boolean showIndicator;

	public MokallafListAdapter(Context context,List items,boolean showIndicator)
	{
		this.context = context;
		this.items = items;
		this.showIndicator=showIndicator;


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
					R.layout.view_mokallaf_lst_item, parent,false);

			holder = new MokallafViewHolder();
			holder.comment = (TextView) view.findViewById(R.id.tvMokallaf_lst_Comment);
			holder.indicator = (ImageView) view.findViewById(R.id.imgbtnMokallaf_lst_Indicator);
			holder.selectedRadio = (RadioButton) view.findViewById(R.id.radMokallaf_lst_Selected);
			holder.background = (LinearLayout) view.findViewById(R.id.rlMokallaf_lst_BG);			


			view.setTag(holder);

		}//if

		else{

			holder = (MokallafViewHolder) view.getTag();

		}

		//object
		NodeItem node = (NodeItem) items.get(position);
		// The flag is fixed at construction, so the arrow is shown or hidden for all rows alike.
		if(showIndicator)
			holder.indicator.setVisibility(LinearLayout.VISIBLE);
		else holder.indicator.setVisibility(LinearLayout.GONE);


		/**
		 * set text & icons
		 */

		holder.selectedRadio.setText(node.getTitle());
		holder.selectedRadio.setTypeface(Global.linerScreenFont);

		holder.comment.setText(node.getComment());
		holder.comment.setTypeface(Global.linerScreenFont);
		// Hidden on every bind, so a recycled row never carries an expanded comment over to
		// another item.
		holder.comment.setVisibility(TextView.GONE);



		holder.indicator.setOnClickListener(this);
		holder.indicator.setImageResource(R.drawable.ic_down_arrow_list);

		/**
		 * color
		 */
		if(position%2 == 0)
			holder.background.setBackgroundColor(context.getResources().getColor(R.color.ListItem_Mokallaf_light));	
		else
			holder.background.setBackgroundColor(context.getResources().getColor(R.color.ListItem_Mokallaf_dark));	

		/**
		 *radio selected
		 */
		if(node.getIs_Selected()== true)
			holder.selectedRadio.setChecked(true);
		else
			holder.selectedRadio.setChecked(false);


		// onClick reads this tag to find which comment to toggle. Without it, onClick would have
		// no comment to show or hide.
		holder.indicator.setTag(holder.comment);

		return view;

	}

	@Override
	public void onClick(View v) {
		// The tag is the comment TextView of the clicked row, set in getView.
		TextView comment=(TextView) v.getTag();
			
		switch(v.getId())
		{
		case R.id.imgbtnMokallaf_lst_Indicator:
			if(comment.getVisibility()==View.GONE)
			{
				// findViewById on a view returns the view itself when its id matches, so this is
				// the arrow that was clicked.
				ImageView indicator=(ImageView)v.findViewById(R.id.imgbtnMokallaf_lst_Indicator);	
				indicator.setImageResource(R.drawable.ic_up_arrow_list);
				comment.setVisibility(View.VISIBLE);
			}
			else
			{
				ImageView indicator=(ImageView)v.findViewById(R.id.imgbtnMokallaf_lst_Indicator);	
				indicator.setImageResource(R.drawable.ic_down_arrow_list);
				comment.setVisibility(View.GONE);
			}
			break;




		}

	}
	

}
