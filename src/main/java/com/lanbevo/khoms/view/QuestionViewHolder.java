package com.lanbevo.khoms.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 
 * @description : این کلاس به کنترل سوالات و پاسخ های لیست سوالات متداول
 * می پردازد.
 *
 */
class QuestionViewHolder {
		
		/**
		 * The question text.
		 */
		TextView question;
		/**
		 * A second view showing the same question text.
		 */
		TextView questionFull;
		ImageView indicator;
		LinearLayout background;
		/**
		 * Shown only for selected questions.
		 */
		LinearLayout answersBackground;
		/**
		 * Rebuilt on every bind from the answers fetched from the database.
		 */
		LinearLayout answersFull;

}
