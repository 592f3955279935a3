// Stand-in for ViewPagerIndicator (LinePageIndicator), written for this project's calls; not the library's code.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one short line per page of its ViewPager, the current page's in another colour. It is the
 * pager's page listener and passes each event on to the listener given to setOnPageChangeListener.
 */
public class LinePageIndicator extends View implements PageIndicator {
	private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint currentLine = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float lineWidth;
	private final float gap;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener listener;
	private int current;

	/**
	 * Line width, gap, stroke and colours are fixed here and attrs only reach View, while the
	 * library reads them from styled attributes.
	 */
	public LinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		lineWidth = 12 * density;
		gap = 4 * density;
		line.setStrokeWidth(3 * density);
		line.setColor(0xFFBBBBBB);
		currentLine.setStrokeWidth(3 * density);
		currentLine.setColor(0xFF33B5E5);
	}

	@Override
	public void setViewPager(ViewPager view) {
		// The library throws IllegalStateException for a pager without an adapter; this stub
		// accepts it, and onDraw then draws nothing.
		pager = view;
		pager.setOnPageChangeListener(this);
		current = pager.getCurrentItem();
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) Math.ceil(line.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (pager == null || pager.getAdapter() == null)
			return;
		int count = pager.getAdapter().getCount();
		float x = getPaddingLeft()
				+ (getWidth() - getPaddingLeft() - getPaddingRight() - count * (lineWidth + gap) + gap) / 2;
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++, x += lineWidth + gap)
			canvas.drawLine(x, y, x + lineWidth, y, i == current ? currentLine : line);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null)
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		current = position;
		invalidate();
		if (listener != null)
			listener.onPageSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null)
			listener.onPageScrollStateChanged(state);
	}
}
