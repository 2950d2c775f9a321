/*
 * The constructor resolves img1 … imgN into the service's imageIds array, and every draw runs as
 * the one drawRunner posted on the service's handler. onSurfaceChanged keeps the holder and puts
 * the size in LiveWallpaper's static fields before posting. onVisibilityChanged always cancels a
 * pending draw and posts a new one only when visible.
 */
package com.rallerel.sexygirl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Draws the image at the stored "background" position over the whole wallpaper surface, when the
 * surface changes and each time the wallpaper becomes visible.
 */
public class WallpaperEngine extends WallpaperService.Engine {

	private LiveWallpaper service;
	private SurfaceHolder holder;
	private final Runnable drawRunner = new Runnable() {
		@Override
		public void run() {
			draw();
		}
	};

	public WallpaperEngine(LiveWallpaper service) {
		// service.super() binds this inner-class engine to its enclosing LiveWallpaper instance.
		service.super();
		this.service = service;
		// Index i-1 gets img i, so imageIds needs at least imageCount slots.
		for (int i = 1; i <= service.imageCount; i++) {
			service.imageIds[i - 1] = service.getResources().getIdentifier("img" + i, "drawable", service.getPackageName());
		}
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		super.onSurfaceChanged(holder, format, width, height);
		this.holder = holder;
		LiveWallpaper.surfaceWidth = width;
		LiveWallpaper.surfaceHeight = height;
		service.handler.post(drawRunner);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		service.handler.removeCallbacks(drawRunner);
		if (visible) {
			service.handler.post(drawRunner);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		service.handler.removeCallbacks(drawRunner);
	}

	private void draw() {
		// Until the first onSurfaceChanged there is no holder, so a draw does nothing.
		if (holder == null) {
			return;
		}
		// "background" is 1-based, as the gallery and the viewer store it.
		int pos = PreferenceManager.getDefaultSharedPreferences(service).getInt("background", 1);
		Bitmap bitmap = BitmapFactory.decodeResource(service.getResources(), service.imageIds[pos - 1]);
		Canvas canvas = holder.lockCanvas();
		if (canvas != null) {
			// A null source rect takes the whole bitmap, stretched to the stored width and height.
			canvas.drawBitmap(bitmap, null, new Rect(0, 0, LiveWallpaper.surfaceWidth, LiveWallpaper.surfaceHeight), null);
			holder.unlockCanvasAndPost(canvas);
		}
	}
}
