package com.lanbevo.khoms.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * @description : این کلاس مربوط به View هایی است که در لیست مربوط به انتخاب دلخواه مراجع، به صورت بهینه مدیریت می شوند.
 *
 */
class MokallafViewHolder {
	/**
	 * Collapsed on every bind and shown by tapping the indicator.
	 */
	TextView comment;
	/**
	 * Its tag holds the comment view it toggles.
	 */
	ImageView indicator;
	/**
	 * Shows the title, and its checked state comes from the item.
	 */
	RadioButton selectedRadio;
	LinearLayout background;
}
