/*
 * Lists QuestionItem rows, showing each question and, for items flagged as selected, an expanded
 * block of answers read from AhkamDatabase. For a selected item, each bind opens the database,
 * rebuilds the answer views from scratch and closes it again. Other rows only hide that block.
 * Rows are recycled through a QuestionViewHolder in the view's tag.
 */
package com.lanbevo.khoms.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbevo.khoms.Global;
import com.lanbevo.khoms.R;
import com.lanbevo.khoms.core.AhkamDatabase;
import com.lanbevo.khoms.core.QuestionItem;

import java.util.ArrayList;
import java.util.List;

/** 
 * @description : این کلاس adapterای برای درج سوالات و پاسخ های مربوطه در لیست سوالات متداول می باشد.
 *
 */
public class QuestionListAdapter extends BaseAdapter{

	/**
	 * Static, so the list given to the most recent constructor is the one every instance reads.
	 */
	public static List items = new ArrayList();
	public QuestionViewHolder holder;
	private Context context;
	boolean showIndicator;
	private ListView listView;
	private Boolean isExpanded = false;
	private AhkamDatabase database;


	public QuestionListAdapter(Context context,List items,boolean showIndicator,ListView listView)
	{
		this.context = context;
		this.items = items;
		this.listView=listView;
		this.showIndicator=showIndicator;
		this.database = new AhkamDatabase(context);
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
		return ((QuestionItem) items.get(position)).getID();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if(view == null){

			/**
			 * setup new view , LayoutInflater is instantiated using context
			 */
			LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = mInflater.inflate(
					R.layout.view_question_lst_item, parent,false);

			holder = new QuestionViewHolder();
			holder.question = (TextView) view.findViewById(R.id.tv_ItemQues__lst_Comment);
			holder.questionFull = (TextView) view.findViewById(R.id.tv_ItemQues__lst_Commentfull);
			holder.indicator = (ImageView) view.findViewById(R.id.imgbtn_ItemQues_f_lst_Indicator);			
			holder.background = (LinearLayout) view.findViewById(R.id.Lv_ItemQues_lst_BG);
			holder.answersFull = (LinearLayout) view.findViewById(R.id.Lv_ItemQues_lst_AnsFull);
			holder.answersBackground = (LinearLayout) view.findViewById(R.id.Lv_ItemQues_lst_AnsBG);


			view.setTag(holder);

		}//if

		else{

			holder = (QuestionViewHolder) view.getTag();

		}

		//object
		QuestionItem question = (QuestionItem) items.get(position);
		/**
		 * set text & icons
		 */
		holder.question.setText(question.getQuestion());
		holder.questionFull.setText(question.getQuestion());

		holder.question.setTypeface(Global.linerScreenFont);
		holder.questionFull.setTypeface(Global.linerScreenFont);

		// Reset to the down arrow first, because a recycled row may still show the up arrow of a
		// selected item.
		holder.indicator.setImageResource(R.drawable.ic_arrow_lst_question);
		if(question.getIs_Selected()== true)
		{
			holder.indicator.setImageResource(R.drawable.ic_arrow_lst_question_up);
			database.open();
			// Answers are fetched by the question's ID on every bind of a selected row, so
			// scrolling that row back into view queries the database again.
			List answers = database.SELECT_CURSOR_ANSWER(question.getID());
			// One parameter object is shared by every answer view and name view, filling the width
			// and aligned to the right.
			FrameLayout.LayoutParams mParams=new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			mParams.gravity=Gravity.RIGHT;
			int paddingSize = (int)context.getResources().getDimension(R.dimen.padding_medium);
			int paddingSmallSize = (int)context.getResources().getDimension(R.dimen.padding_small);
			int paddingBitSize = (int)context.getResources().getDimension(R.dimen.padding_bit);
				// Cleared first because a recycled row still holds the views of the question it
				// showed before. Without this, answers would pile up.
				holder.answersFull.removeAllViews();
				// Each answer adds two views: first the name looked up by the answer's IDMarja,
				// then the answer text. So 3 answers give 6 children.
				for(int i =0;i < answers.size();i++)
				{
					TextView tv = new TextView(context);
					TextView tvMarja = new TextView(context);
					tv.setLayoutParams(mParams);
					tvMarja.setLayoutParams(mParams);
					tv.setBackgroundColor(Color.WHITE);
					tvMarja.setBackgroundColor(Color.parseColor("#F2EFD4"));
					tv.setTextAppearance(context, R.style.TextView_Small);
					tvMarja.setTextAppearance(context, R.style.TextView_Small);
					tv.setText(((QuestionItem) answers.get(i)).getAnswer());
					tvMarja.setText(database.Select_Name_MArja_By_Id(((QuestionItem) answers.get(i)).getIDMarja()));
					tv.setTypeface(Global.linerScreenFont);
					tvMarja.setTypeface(Global.linerScreenFont);
					tv.setPadding(paddingSize, paddingBitSize, paddingSize, paddingBitSize);
					// The name label uses the small size for its right padding, where the answer
					// text uses the medium size.
					tvMarja.setPadding(paddingSize,paddingBitSize,paddingSmallSize,paddingBitSize);
					holder.answersFull.addView(tvMarja);
					holder.answersFull.addView(tv);
				}
				holder.answersBackground.setVisibility(LinearLayout.VISIBLE);
			// Closed only after the loop, because Select_Name_MArja_By_Id is called inside it.
			database.close();
		}
		else 
		{
			holder.indicator.setImageResource(R.drawable.ic_arrow_lst_question);
			// Only the container is hidden. The old answer views stay inside it until the row is
			// next bound as selected.
			holder.answersBackground.setVisibility(LinearLayout.GONE);
		}
		return view;

	}





}
