/*
 * Lets a page that can still scroll sideways keep a horizontal drag instead of having the pager
 * turn the page. For a TouchImage_Activity page, the pager asks the image, which answers from its
 * zoom and its edges.
 */
package com.example.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.welnevan.cocbasemapmodel.TouchImage_Activity;

/**
 * A ViewPager that leaves a horizontal drag to a page that can still scroll that way, the zoomed-in
 * TouchImage_Activity, instead of turning the page.
 */
public class ExtendedViewPager extends ViewPager {
	public ExtendedViewPager(Context context) {
		super(context);
	}

	public ExtendedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if (v instanceof TouchImage_Activity) {
			// A drag to the right (dx > 0) needs the image to have more to show on its left, hence
			// -dx, which matches ViewPager's own check.
			return v.canScrollHorizontally(-dx);
		}
		return super.canScroll(v, checkV, dx, x, y);
	}
}
