package com.lanbevo.khoms.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * @description : این کلاس مربوط به view هایی می باشد که درون منوی کشویی لیست مراجع به صورت بهینه مدیریت می شوند.
 *
 */
class MarjaViewHolder {
		/**
		 * The item name in a dropdown row.
		 */
		TextView label;
		/**
		 * The icon loaded from assets for a dropdown row.
		 */
		ImageView icon;

}
