/*
 * Passes every title-bar touch event, down, move and up alike, to mGestureDetector, which needs
 * the whole stream to time a double tap.
 */
package com.rallerel.sexygirl;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the title bar's touches to the activity's gesture detector, which finds double taps.
 */
public class ToolbarTouchListener implements View.OnTouchListener {

	private ImageViewActivity activity;

	public ToolbarTouchListener(ImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.mGestureDetector.onTouchEvent(event);
		// Keeping the gesture lets the detector see the second tap.
		return true;
	}
}
