/*
 * An image view that draws through its own Matrix. onSizeChanged fits the image centred in the
 * view and resets zoom to 1. The scale detector multiplies the zoom around the pinch focus, and
 * one-finger moves pan the image while it is zoomed. Each change goes through keepInView, so the
 * image stays centred or flush with the view's edges. canScrollHorizontally tells
 * ExtendedViewPager whether a drag should pan the image instead of turning the page.
 */
package com.welnevan.cocbasemapmodel;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that zooms with a two-finger pinch, never below its fitted size, and pans with one
 * finger while zoomed.
 */
public class TouchImage_Activity extends ImageView {
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	/** Zoom relative to the fitted image. */
	private float zoom = 1f;
	private float lastX, lastY;

	public TouchImage_Activity(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamping the factor to at least 1/zoom stops the zoom going below 1. For
				// example, at zoom 1.5 a factor of 0.5 becomes 0.667, which lands exactly on the
				// fitted size.
				float factor = Math.max(detector.getScaleFactor(), 1f / zoom);
				zoom *= factor;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				keepInView();
				return true;
			}
		});
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Drawable d = getDrawable();
		if (d == null) return;
		matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
				new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
		zoom = 1f;
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		if (event.getPointerCount() > 1) {
			// A pinch belongs to the image: the pager must not take it for a page drag.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
				&& !scaleDetector.isInProgress() && zoom > 1f) {
			matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			keepInView();
		}
		// When the first finger lifts, the other one goes on from where it is.
		int keep = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
		lastX = event.getX(keep);
		lastY = event.getY(keep);
		// Consuming every event keeps the rest of the gesture coming to this view.
		return true;
	}

	/** True while the zoomed image reaches past the left (direction < 0) or right edge. */
	@Override
	public boolean canScrollHorizontally(int direction) {
		if (zoom <= 1f) return false;
		RectF r = imageRect();
		// The 0.5 slack keeps float rounding from reporting scroll room at an edge that keepInView
		// has just aligned.
		return direction < 0 ? r.left < -0.5f : r.right > getWidth() + 0.5f;
	}

	private RectF imageRect() {
		Drawable d = getDrawable();
		RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(r);
		return r;
	}

	/** Centres the image where it is smaller than the view and closes gaps at the edges elsewhere. */
	private void keepInView() {
		RectF r = imageRect();
		matrix.postTranslate(shift(r.left, r.right, getWidth()), shift(r.top, r.bottom, getHeight()));
		setImageMatrix(matrix);
	}

	private static float shift(float start, float end, float size) {
		// For example, an image 100 wide starting at 50 in a view 300 wide gets (300-50-150)/2 =
		// 50, ending at 100..200, centred. A 500-wide image starting at 20 moves back by 20 so its
		// left edge meets the view's.
		if (end - start <= size) return (size - start - end) / 2;
		if (start > 0) return -start;
		return end < size ? size - end : 0;
	}
}
