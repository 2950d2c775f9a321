/*
 * Keeps the fade state in two flags that begin as idle and ready, so the first fade may start
 * before any callback has run.
 */
package com.rallerel.sexygirl;

import android.view.View;
import android.view.animation.Animation;

/**
 * Tells updateBars whether a bar fade runs, and whether a new one may start: not from a fade's
 * start until the fade-out has ended. The bars are hidden when the fade-out ends.
 */
public class BarAnimationListener implements Animation.AnimationListener {

	private ImageViewActivity activity;
	private boolean running = false;
	private boolean ready = true;

	public BarAnimationListener(ImageViewActivity activity) {
		this.activity = activity;
	}

	public boolean isRunning() {
		return running;
	}

	public boolean isReady() {
		return ready;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		running = true;
		ready = false;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		running = false;
		// Compared by identity with the activity's fadeOut object, so a fade-in's end clears
		// running but leaves ready false.
		if (animation == activity.fadeOut) {
			activity.topBar.setVisibility(View.INVISIBLE);
			// INVISIBLE keeps the top bar's space in the layout, while GONE gives the bottom bar's
			// space up.
			activity.bottomBar.setVisibility(View.GONE);
			ready = true;
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
