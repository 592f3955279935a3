// Stand-in for Aphid FlipView (FlipViewController), written for this project's calls; not the library's code.
package com.aphidmobile.flip;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Shows one page of its adapter at a time; a swipe turns to the next or previous page. VERTICAL
 * turns pages with vertical swipes, HORIZONTAL with horizontal ones. There is no flip animation.
 */
public class FlipViewController extends FrameLayout {
	public static final int VERTICAL = 0;
	public static final int HORIZONTAL = 1;

	private final boolean vertical;
	private final int slop;
	private Adapter adapter;
	private int position;
	private float downX;
	private float downY;

	public FlipViewController(Context context, int flipOrientation) {
		super(context);
		vertical = flipOrientation == VERTICAL;
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		show(0);
	}

	/** Called from the activity's onResume; there is nothing to resume here. */
	public void onResume() {
	}

	/** Called from the activity's onPause; there is nothing to pause here. */
	public void onPause() {
	}

	private void show(int page) {
		if (page < 0 || page >= adapter.getCount())
			return;
		View old = getChildCount() > 0 ? getChildAt(0) : null;
		removeAllViews();
		position = page;
		addView(adapter.getView(page, old, this));
	}

	private float along(MotionEvent e) {
		return vertical ? e.getY() - downY : e.getX() - downX;
	}

	private float across(MotionEvent e) {
		return vertical ? e.getX() - downX : e.getY() - downY;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = e.getX();
			downY = e.getY();
		}
		float along = Math.abs(along(e));
		return along > slop && along > Math.abs(across(e));
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_UP && adapter != null) {
			float along = along(e);
			if (along < -slop)
				show(position + 1);
			else if (along > slop)
				show(position - 1);
		}
		return true;
	}
}
