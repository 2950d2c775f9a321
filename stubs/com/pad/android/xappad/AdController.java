package com.pad.android.xappad;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the notification ad SDK, which can't be had here: each call logs one line and
 * shows nothing.
 */
public class AdController {

	private String sectionId;

	public AdController(Context context, String sectionId) {
		this.sectionId = sectionId;
	}

	public void loadNotification() {
		Log.i("AdController", "loadNotification " + sectionId);
	}
}
