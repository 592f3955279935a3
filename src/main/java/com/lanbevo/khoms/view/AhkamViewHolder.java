package com.lanbevo.khoms.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * @description : این کلاس مربوط به View هایی است که در لیست احکام به صورت بهینه مدیریت می شوند.
 *
 */
class AhkamViewHolder {
	/**
	 * The row title, styled once when the row is created.
	 */
	TextView title;
	/**
	 * The arrow icon shown at the end of each row.
	 */
	ImageView arrow;
}
