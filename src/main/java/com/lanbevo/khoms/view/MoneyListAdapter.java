/*
 * Lists MoneyItem expense rows, each with a name, a price with separators, a collapsible comment
 * and a delete button. Rows are recycled through a MoneyViewHolder in the view's tag. The arrow's
 * click listener is attached once, at inflation, while the delete listener and the tags are reset
 * on every bind. Deletion goes through MoneyDeleteClickListener, which reads this adapter's
 * context, database and selectedId.
 */
package com.lanbevo.khoms.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbevo.khoms.NumberFormatter;
import com.lanbevo.khoms.R;
import com.lanbevo.khoms.core.KhomsDatabaseAdapter;
import com.lanbevo.khoms.core.MoneyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : این کلاس adapterای برای درج items خرج کرد ها در صفحه ی حسابداری خمس است.
 * 
 *
 */
public class MoneyListAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * Static, so the list given to the most recent constructor is shared by every instance.
	 */
	static List items = new ArrayList();
	/**
	 * ID of the row chosen for deletion. 0 means none, and the cancel listener sets it back to 0.
	 */
	public long selectedId=0;
	/**
	 * Set to each position as it is bound, so it holds the last bound position rather than a
	 * clicked one.
	 */
	static Integer lastClickedPosition;
	Context context;
	KhomsDatabaseAdapter database;
	public MoneyViewHolder holder;

	private Typeface titleTypeface;
	private Typeface priceTypeface;

	public MoneyListAdapter(Context context,List items)
	{
		this.context = context;
		// One database helper per adapter. The delete confirm listener opens and closes it around
		// each delete.
		database =new KhomsDatabaseAdapter(context);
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
		return ((MoneyItem) items.get(position)).getID();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		if(view == null){

			/**
			 * setup new view , LayoutInflater is instantiated using context
			 */
			LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = mInflater.inflate(
					R.layout.view_money_lst_item, parent,false);

			holder = new MoneyViewHolder();
			holder.name = (TextView) view.findViewById(R.id.tvNameMoney_lst_item);
			holder.name.setTypeface(titleTypeface);
			holder.price = (TextView) view.findViewById(R.id.tvPriceMoney_lst_item);
			holder.price.setTypeface(priceTypeface);
			holder.comment = (TextView) view.findViewById(R.id.tvMoney_lst_Comment);
			holder.comment.setTypeface(titleTypeface);
			holder.indicator=(ImageView)view.findViewById(R.id.imgbtnMoney_lst_Indicator);
			holder.deleteButton = (ImageView) view.findViewById(R.id.imgbtnMoney_lst_Delet);
			holder.background = (RelativeLayout) view.findViewById(R.id.llMoney_lst_BG);

			holder.indicator.setOnClickListener(this);

			view.setTag(holder);

		}//if

		else{

			holder = (MoneyViewHolder) view.getTag();

		}
		//object
		MoneyItem money = (MoneyItem) items.get(position);
		/**
		 * set text & icons
		 */
		holder.name.setText(money.getTitle());
		holder.comment.setText(money.getComment());
		// The price is first turned into its decimal digits, so 250000 becomes "250000", before
		// separators are added.
		holder.price.setText(NumberFormatter.formatWithSeparators(Long.toString(money.getPrice())));		


		holder.comment.setVisibility(View.GONE);
		holder.indicator.setImageResource(R.drawable.ic_down_arrow_list_money);
		lastClickedPosition=position;

		// Even positions get the dark colour and odd positions the light one, so adjacent rows
		// alternate.
		if(position%2==0)
			holder.background.setBackgroundColor(context.getResources().getColor(R.color.ListItem_Money_dark));
		else
			holder.background.setBackgroundColor(context.getResources().getColor(R.color.ListItem_Money_light));


		// The delete listener reads the MoneyItem from this tag. It must be set to the current
		// item on each bind, or a recycled row would carry the item it showed before.
		holder. deleteButton.setTag(money);
		holder. deleteButton.setOnClickListener(new MoneyDeleteClickListener(this));
		holder.indicator.setTag(holder.comment);

		return view;
	}

	@Override
	public void onClick(View v) {

		// The tag holds the row's comment TextView, set in getView.
		TextView comment=(TextView) v.getTag();
		switch(v.getId())
		{
		case R.id.imgbtnMoney_lst_Indicator:

			if(comment.getVisibility()==View.GONE)
			{

				ImageView indicator=(ImageView)v.findViewById(R.id.imgbtnMoney_lst_Indicator);	
				indicator.setImageResource(R.drawable.ic_up_arrow_list_money);
				comment.setVisibility(View.VISIBLE);

				
				Log.d("test2","done2");

			}
			else
			{

				ImageView indicator=(ImageView)v.findViewById(R.id.imgbtnMoney_lst_Indicator);	
				indicator.setImageResource(R.drawable.ic_down_arrow_list_money);
				comment.setVisibility(View.GONE);
			}
			break;
		}

	}
}
