/*
 * Checks the wallpaper engine through a fake holder that hands out a canvas on a 30 by 40 bitmap,
 * comparing its pixels with the decoded drawables. NATIVE graphics mode has Robolectric really
 * rasterize, so getPixel shows what was drawn.
 */
package com.rallerel.sexygirl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpaperTest {

	@Test
	public void drawsTheStoredBackground() {
		final LiveWallpaper service = Robolectric.setupService(LiveWallpaper.class);
		final Bitmap surface = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
		ShadowSurfaceView.FakeSurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas() {
				// Every lockCanvas draws on the same bitmap, so a later draw overwrites the
				// earlier one.
				return new Canvas(surface);
			}
		};
		PreferenceManager.getDefaultSharedPreferences(service).edit().putInt("background", 7).commit();
		WallpaperService.Engine engine = service.onCreateEngine();
		// Reports a 30 by 40 surface, the size the engine then stretches the image to.
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 30, 40);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(colour(service, R.drawable.img7), surface.getPixel(29, 39));

		PreferenceManager.getDefaultSharedPreferences(service).edit().putInt("background", 12).commit();
		engine.onVisibilityChanged(true);
		// Shown and hidden before the looper runs: the hide cancels the queued draw, so img7
		// stays.
		engine.onVisibilityChanged(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(colour(service, R.drawable.img7), surface.getPixel(0, 0));
		engine.onVisibilityChanged(true);
		shadowOf(Looper.getMainLooper()).idle();
		// Only after showing again and idling is img12 drawn.
		assertEquals(colour(service, R.drawable.img12), surface.getPixel(0, 0));
	}

	private int colour(LiveWallpaper service, int id) {
		return BitmapFactory.decodeResource(service.getResources(), id).getPixel(0, 0);
	}
}
