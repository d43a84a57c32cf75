/*
 * Robolectric tests of the full-screen viewer, always opened on CAT1's second image. It starts on
 * page 1 of 3, and prev and next wrap around. Save and share write PNGs into the app-name folder
 * on external storage, and a blocked folder makes both do nothing visible. A pinch-zoomed page
 * takes a drag that would otherwise turn the page; helpers build raw multi-touch events for this.
 */
package com.welnevan.cocbasemapmodel;

import static com.welnevan.cocbasemapmodel.MainActivityTest.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.example.util.ExtendedViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerActivityTest {
	/** Opens the viewer from CAT1's grid on the second image. */
	static ViewPager_Activity openViewer() {
		List_Activity list = ListActivityTest.openCat1();
		shadowOf((GridView) list.findViewById(R.id.home_gridview)).performItemClick(1);
		return start(ViewPager_Activity.class, shadowOf(list).getNextStartedActivity());
	}

	static ExtendedViewPager pager(ViewPager_Activity viewer) {
		return viewer.findViewById(R.id.view_pager);
	}

	static void click(ViewPager_Activity viewer, int id) {
		viewer.findViewById(id).performClick();
		// Idles the main looper so the work the click posts has run before the test checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensOnTheTappedImage() {
		ExtendedViewPager pager = pager(openViewer());
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void prevAndNextWrapAround() {
		ViewPager_Activity viewer = openViewer();
		click(viewer, R.id.next_image);
		assertEquals(2, pager(viewer).getCurrentItem());
		click(viewer, R.id.next_image);
		// From the last page, 2, next goes to 0, and prev from 0 goes back to 2.
		assertEquals(0, pager(viewer).getCurrentItem());
		click(viewer, R.id.prev_image);
		assertEquals(2, pager(viewer).getCurrentItem());
	}

	static File[] saved(ViewPager_Activity viewer) {
		File[] files = new File(Environment.getExternalStorageDirectory(), viewer.getString(R.string.app_name)).listFiles();
		// listFiles gives null when the folder is missing; the empty array lets the checks count
		// zero files.
		return files == null ? new File[0] : files;
	}

	@Test
	public void saveWritesANewPngEachTime() throws IOException {
		ViewPager_Activity viewer = openViewer();
		click(viewer, R.id.setwall_down);
		assertEquals("Image Save Sucessfull", ShadowToast.getTextOfLatestToast());
		// Lets a second pass on the looper clock before saving again; the two saves must then
		// leave two files.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		click(viewer, R.id.setwall_down);
		File[] files = saved(viewer);
		assertEquals(2, files.length);
		for (File file : files) {
			byte[] head = new byte[4];
			try (FileInputStream in = new FileInputStream(file)) {
				assertEquals(4, in.read(head));
			}
			// Each file must start with the first four bytes of the PNG signature.
			assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, head);
		}
	}

	@Test
	public void shareOffersTheSavedPng() {
		ViewPager_Activity viewer = openViewer();
		click(viewer, R.id.share_image);
		Intent chooser = shadowOf(viewer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		File[] files = saved(viewer);
		assertEquals(1, files.length);
		// The shared stream is the file that share saved, so sharing writes exactly one PNG first.
		assertEquals(Uri.fromFile(files[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void saveAndShareThatCannotWriteClaimNothing() throws IOException {
		ViewPager_Activity viewer = openViewer();
		// A file where the app folder goes: the folder can't be made, so the image file can't be opened.
		assertTrue(new File(Environment.getExternalStorageDirectory(), viewer.getString(R.string.app_name)).createNewFile());
		click(viewer, R.id.setwall_down);
		// A failed write must show no success toast and start no chooser.
		assertNull(ShadowToast.getTextOfLatestToast());
		click(viewer, R.id.share_image);
		assertNull(shadowOf(viewer).getNextStartedActivity());
	}

	/** The page the pager shows now. */
	static TouchImage_Activity shownPage(ExtendedViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			// Once scrolling has settled, only the page in view has its left edge at the pager's
			// scrollX.
			if (child.getLeft() == pager.getScrollX()) return (TouchImage_Activity) child;
		}
		throw new AssertionError("no page in view");
	}

	static float scale(TouchImage_Activity image) {
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/**
	 * Event times keep rising from one start, so the detectors see events in order.
	 */
	static long time = SystemClock.uptimeMillis();

	/** Sends one touch event to view, with a finger at each {x, y} pair given. */
	static void touch(View view, int action, float... xy) {
		// Each pair gives one pointer, with ids 0, 1 and so on; an odd trailing value is ignored.
		int fingers = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
		for (int p = 0; p < fingers; p++) {
			props[p] = new MotionEvent.PointerProperties();
			props[p].id = p;
			props[p].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[p] = new MotionEvent.PointerCoords();
			coords[p].x = xy[2 * p];
			coords[p].y = xy[2 * p + 1];
		}
		time += 20;
		// Meta and button state, precision 1, device, edge flags, source and flags are fixed; only
		// the time, action and pointers vary.
		MotionEvent event = MotionEvent.obtain(time, time, action, fingers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		// Dispatched to the pager, which decides whether to intercept the event or pass it to the
		// page, as with a real finger.
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A one-finger drag from right to left, which turns to the next page unless the page takes it. */
	static void dragLeft(ExtendedViewPager pager) {
		touch(pager, MotionEvent.ACTION_DOWN, 250, 150);
		// Several moves rather than one jump, so the pager sees the drag build up and can decide
		// who takes it.
		for (float x = 200; x >= 50; x -= 50) touch(pager, MotionEvent.ACTION_MOVE, x, 150);
		touch(pager, MotionEvent.ACTION_UP, 50, 150);
		settle(pager);
	}

	/** Lets the page animation end; nothing draws here, so the pager's scroll is stepped by hand. */
	static void settle(ExtendedViewPager pager) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// After the idle, the first call moves the scroller to its end position and the second
		// finds it finished and completes the page change.
		pager.computeScroll();
		pager.computeScroll();
	}

	@Test
	public void pinchZoomsAndAZoomedDragPansInsteadOfPaging() {
		ExtendedViewPager pager = pager(openViewer());
		dragLeft(pager);
		// Unzoomed, the drag turns from page 1 to page 2.
		assertEquals(2, pager.getCurrentItem());
		TouchImage_Activity image = shownPage(pager);
		float fitted = scale(image);
		// Puts pointer index 1 into the action, marking the second finger as the one going down or
		// up.
		int secondFinger = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		touch(pager, MotionEvent.ACTION_DOWN, 100, 150);
		// The fingers start 120 px apart and spread to 200 and then 280 px, an outward pinch that
		// zooms in.
		touch(pager, MotionEvent.ACTION_POINTER_DOWN | secondFinger, 100, 150, 220, 150);
		touch(pager, MotionEvent.ACTION_MOVE, 60, 150, 260, 150);
		touch(pager, MotionEvent.ACTION_MOVE, 20, 150, 300, 150);
		touch(pager, MotionEvent.ACTION_POINTER_UP | secondFinger, 20, 150, 300, 150);
		touch(pager, MotionEvent.ACTION_UP, 20, 150);
		assertTrue(scale(image) > fitted);
		// Zoomed, the same drag pans the image, so the pager stays on page 2 showing the same
		// view.
		dragLeft(pager);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(image, shownPage(pager));
	}
}
