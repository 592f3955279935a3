package com.lanbevo.khoms.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * @description : این کلاس مربوط به View هایی می باشد که درون لیست مربوط به خرج کرد های محاسبه خمس به صورت بهینه مدیریت می شوند.
 *
 */
class MoneyViewHolder {
	/**
	 * The row's title.
	 */
	TextView name;
	/**
	 * The price with separators.
	 */
	TextView price;
	/**
	 * The comment, collapsed on bind.
	 */
	TextView comment;
	/**
	 * Its tag holds the comment view.
	 */
	ImageView indicator;
	/**
	 * Its tag holds the row's MoneyItem.
	 */
	ImageView deleteButton;
	RelativeLayout background;
}
