/*
 * Robolectric tests of the base grid, reached through the main screen. openCat1 taps the first
 * category and starts List_Activity from the Intent that tap produced, so the real Folder extra
 * flows through. The tests check that CAT1's three images load, that a tap sends position and
 * folder to ViewPager_Activity, that an unknown folder gives an empty grid, and that back shows
 * the interstitial only on every third opening.
 */
package com.welnevan.cocbasemapmodel;

import static com.welnevan.cocbasemapmodel.MainActivityTest.launch;
import static com.welnevan.cocbasemapmodel.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {
	/** Opens the first category's grid from the main screen's row. */
	static List_Activity openCat1() {
		Main_Activity main = launch();
		shadowOf((ListView) main.findViewById(R.id.listView_main)).performItemClick(0);
		return start(List_Activity.class, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void gridShowsTheFolderAndOpensTheTappedImage() {
		List_Activity list = openCat1();
		GridView grid = list.findViewById(R.id.home_gridview);
		assertEquals(3, grid.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			assertEquals("base" + (i + 1) + ".png", ((List_Item) grid.getAdapter().getItem(i)).getimg());
			ImageView image = grid.getAdapter().getView(i, null, grid).findViewById(R.id.griditem_image);
			assertNotNull(image.getDrawable());
		}
		shadowOf(grid).performItemClick(1);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(ViewPager_Activity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("position", -1));
		assertEquals("CAT1", next.getStringExtra("Folder"));
	}

	@Test
	public void aMissingFolderOpensAnEmptyGrid() {
		// CAT99 is not an asset folder, and the grid must come up empty rather than fail.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), List_Activity.class).putExtra("Folder", "CAT99");
		GridView grid = start(List_Activity.class, intent).findViewById(R.id.home_gridview);
		assertEquals(0, grid.getAdapter().getCount());
	}

	@Test
	public void backShowsTheInterstitialOnEveryThirdOpening() {
		// Each pass opens a new List_Activity, so the count behind the ad is kept across these
		// activities; only the third back press shows it.
		for (int opening = 1; opening <= 3; opening++) {
			List_Activity list = openCat1();
			list.onBackPressed();
			// The ad stub's shown flag records the call to show() without displaying anything.
			InterstitialAd ad = ReflectionHelpers.getField(list, "mInterstitial");
			assertEquals("opening " + opening, opening == 3, ad.shown);
			assertTrue(list.isFinishing());
		}
	}
}
