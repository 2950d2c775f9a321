/*
 * Button view ids are the action codes; the tests click ids 1, 2 and 3 for more apps, sharing and
 * the wallpaper chooser.
 */
package com.rallerel.sexygirl;

import android.view.View;

/**
 * Hands a toolbar button's id, the action code, to handleAction.
 */
public class ToolbarClickListener implements View.OnClickListener {

	private ImageViewActivity activity;

	public ToolbarClickListener(ImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handleAction(v.getId());
	}
}
