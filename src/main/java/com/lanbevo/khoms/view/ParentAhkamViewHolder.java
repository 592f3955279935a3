package com.lanbevo.khoms.view;

import android.widget.TextView;

/**
 * @description : این کلاس مربوط به View هایی است که در لیست انتخاب عنوان(root) در سکشن احکام، به صورت بهینه مدیریت می شوند.
 *
 */
class ParentAhkamViewHolder {
	/**
	 * The root title, with its font set once at creation.
	 */
	TextView title;
}
