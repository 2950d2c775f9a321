package com.adpush.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push and icon ad SDK, which can't be had here: each call logs one line and
 * shows nothing.
 */
public class CopyOfNotification {

	public CopyOfNotification(Context context) {
	}

	public void startPushAds(boolean test) {
		Log.i("CopyOfNotification", "startPushAds " + test);
	}

	public void showMoreApps() {
		Log.i("CopyOfNotification", "showMoreApps");
	}

	public void startIconAds() {
		Log.i("CopyOfNotification", "startIconAds");
	}
}
