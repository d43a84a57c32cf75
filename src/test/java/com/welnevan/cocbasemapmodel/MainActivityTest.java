/*
 * Robolectric tests of the launcher screen, plus the start and launch helpers that the other test
 * classes reuse to build activities. The tests check the eleven town hall rows with their titles
 * and images, that row 4 opens List_Activity with CAT5, and that the about image opens an
 * About_Activity showing its three texts.
 */
package com.welnevan.cocbasemapmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/** Starts an activity the way the launcher or a previous screen does, and lays it out. */
	static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup drives the activity through create, start, resume and visible, so its views exist
		// and are attached before the test reads them.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		// Runs the tasks posted to the main looper during setup before the activity is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static Main_Activity launch() {
		// The same action and category the launcher sends.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return start(Main_Activity.class, intent);
	}

	@Test
	public void listsTheElevenTownHalls() {
		ListView list = launch().findViewById(R.id.listView_main);
		ListAdapter adapter = list.getAdapter();
		assertEquals(11, adapter.getCount());
		for (int i = 0; i < 11; i++) {
			View row = adapter.getView(i, null, list);
			assertEquals("Town Hall " + (i + 1), ((TextView) row.findViewById(R.id.item_title)).getText());
			assertNotNull(((ImageView) row.findViewById(R.id.item_image)).getDrawable());
		}
	}

	@Test
	public void tappingARowOpensItsFolder() {
		Main_Activity main = launch();
		// Row index 4 is the fifth category, whose folder is CAT5.
		shadowOf((ListView) main.findViewById(R.id.listView_main)).performItemClick(4);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(List_Activity.class.getName(), next.getComponent().getClassName());
		assertEquals("CAT5", next.getStringExtra("Folder"));
		// An id past the eleven categories gives null from GetbyId.
		assertNull(Model.GetbyId(12));
	}

	@Test
	public void aboutImageOpensTheAboutScreen() {
		Main_Activity main = launch();
		main.findViewById(R.id.imageView_about).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(About_Activity.class.getName(), next.getComponent().getClassName());
		About_Activity about = start(About_Activity.class, next);
		int[] views = {R.id.textView1, R.id.textView2, R.id.textView3};
		int[] texts = {R.string.about_1, R.string.about_2, R.string.about_3};
		for (int i = 0; i < views.length; i++) {
			TextView view = about.findViewById(views[i]);
			assertEquals(about.getString(texts[i]), view.getText().toString());
			assertEquals(View.VISIBLE, view.getVisibility());
		}
	}
}
