/*
 * Robolectric tests of the gallery screen. The first runs the activity through its lifecycle and
 * checks the banner, the 60 cells, a tap that stores the 1-based position and starts the viewer,
 * and the selection after resume. The second checks that moving the selection frees cached bitmaps
 * far from it.
 */
package com.rallerel.sexygirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GalleryFlowActivityTest {

	@Test
	public void showsTheImagesAndOpensTheTappedOne() {
		ActivityController<GalleryFlowActivity> controller = Robolectric.buildActivity(GalleryFlowActivity.class).setup();
		GalleryFlowActivity activity = controller.get();
		LinearLayout banner = (LinearLayout) activity.findViewById(R.id.mainlayout);
		// The banner is expected as the last child of mainlayout.
		assertTrue(banner.getChildAt(banner.getChildCount() - 1) instanceof AdView);
		GalleryFlow gallery = (GalleryFlow) activity.findViewById(R.id.gallery1);
		assertEquals(60, gallery.getCount());

		gallery.performItemClick(null, 4, 4);
		assertEquals(5, PreferenceManager.getDefaultSharedPreferences(activity).getInt("background", 1));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImageViewActivity.class.getName(), started.getComponent().getClassName());

		PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("background", 30).commit();
		// A stored 30 must select position 29 once the activity resumes.
		controller.pause().resume();
		assertEquals(29, gallery.getSelectedItemPosition());
	}

	@Test
	public void recyclesTheBitmapsOffScreen() {
		GalleryFlowActivity activity = Robolectric.setupActivity(GalleryFlowActivity.class);
		GalleryFlow gallery = (GalleryFlow) activity.findViewById(R.id.gallery1);
		Map cache = activity.adapter.getBitmapCache();
		Bitmap left = (Bitmap) cache.get(0);
		// Jumping to the far end must free position 0's bitmap.
		gallery.setSelection(59);
		// idle lets the selection listener run before the cache is checked.
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap right = (Bitmap) cache.get(59);
		assertTrue(left.isRecycled());

		gallery.setSelection(30);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(right.isRecycled());
		// Freed entries also leave the map, while the selected position holds a fresh bitmap.
		assertNull(cache.get(0));
		assertNull(cache.get(59));
		assertFalse(((Bitmap) cache.get(30)).isRecycled());
	}
}
