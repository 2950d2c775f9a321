/*
 * Wallpaper service that starts a stats session in service mode when created and ends it when
 * destroyed. Each engine is built with this service, which also holds the shared handler, an id
 * array sized from the viewer's image count and the surface size in static fields.
 */
package com.rallerel.sexygirl;

import android.os.Handler;
import android.service.wallpaper.WallpaperService;

import com.stats.agent.StatsAgent;

import java.util.Random;

public class LiveWallpaper extends WallpaperService {
	final Handler handler = new Handler();
	Random random;
	int imageCount=ImageViewActivity.imageCount;
	int imageIds[] = new int[imageCount];
	static int surfaceWidth;
	static int surfaceHeight;

	@Override
	public void onCreate() {
		super.onCreate();
		
    	StatsAgent.setServiceMode(true);
    	// The session interval is 1 s here, compared with 60 s in the activities.
    	StatsAgent.setSessionInterval(1L*1000L);
    	StatsAgent.init(this);
    	StatsAgent.setLogEnabled(false);
    	StatsAgent.setDebugMode(false);
    	StatsAgent.onResume(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
    	StatsAgent.onPause(this);
	}

	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine(this);
	}

}
