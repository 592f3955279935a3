/*
 * Shows a long toast at the bottom center using a custom layout and font. Each constructor shows
 * the toast at once, so creating the object is the only call needed.
 */
package com.lanbevo.khoms.components;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbevo.khoms.Global;
import com.lanbevo.khoms.R;

public class CustomToast {

	TextView messageView;
	View view;
	Context context;

	public CustomToast(Activity context, int res) {

		this.context = context;
		// The layout is inflated without a parent, since the Toast owns the view.
		view = context.getLayoutInflater().inflate(R.layout.comp_toast_custom,
				null);
		messageView = (TextView) view.findViewById(R.id.tvToast);
		// res is a string resource id, resolved through the activity.
		messageView.setText(this.context.getString(res));
		messageView.setTypeface(Global.byekanFont);

		this.show();

	}

	public CustomToast(Activity context, String message) {

		this.context = context;
		view = context.getLayoutInflater().inflate(R.layout.comp_toast_custom,
				null);
		messageView = (TextView) view.findViewById(R.id.tvToast);
		messageView.setTypeface(Global.byekanFont);
		messageView.setText(message);

		this.show();

	}

	private void show() {

		Toast toast = new Toast(context);
		toast.setView(view);
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();

	}

}
