// Stand-in for SlidingMenu (jfeinstein10), written for this project's calls; not the library's code.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A layer over the activity's content. showMenu() shows the menu view at the right edge and moves
 * the content aside by the menu's width; showContent(), or a tap beside the menu, shows the content
 * again. It does not slide or fade: the mode, fade and touch settings are taken and not used.
 */
public class SlidingMenu extends FrameLayout {
	public static final int RIGHT = 1;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int SLIDING_CONTENT = 1;

	private View content;
	private int behindWidth;

	public SlidingMenu(Context context) {
		super(context);
		setVisibility(GONE);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showContent();
			}
		});
	}

	public void setMode(int mode) {
	}

	public void setBehindWidthRes(int resId) {
		behindWidth = getResources().getDimensionPixelSize(resId);
	}

	public void setFadeDegree(float degree) {
	}

	public void setTouchModeAbove(int mode) {
	}

	/** Lays this layer over the activity's content view; call it after setContentView. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		content = root.getChildAt(0);
		root.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View menu) {
		addView(menu, new FrameLayout.LayoutParams(behindWidth, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
	}

	/** Shows the menu. */
	public void showMenu() {
		setVisibility(VISIBLE);
		content.setTranslationX(-behindWidth);
	}

	/** Shows the content again. */
	public void showContent() {
		setVisibility(GONE);
		content.setTranslationX(0);
	}
}
