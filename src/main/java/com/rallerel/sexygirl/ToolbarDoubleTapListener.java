/*
 * Answers only the double tap; single taps and the events inside a double tap are left unhandled.
 */
package com.rallerel.sexygirl;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Fades the top and bottom bars out on a double tap of the title bar.
 */
public class ToolbarDoubleTapListener implements GestureDetector.OnDoubleTapListener {

	private ImageViewActivity activity;

	public ToolbarDoubleTapListener(ImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// Both bars get the very fadeOut object that BarAnimationListener checks for by identity
		// when a fade ends.
		activity.topBar.startAnimation(activity.fadeOut);
		activity.bottomBar.startAnimation(activity.fadeOut);
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}
}
