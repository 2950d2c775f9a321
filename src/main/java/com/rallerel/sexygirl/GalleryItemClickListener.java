/*
 * Stores the tapped position, then starts the viewer from the gallery activity.
 */
package com.rallerel.sexygirl;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped image in ImageViewActivity, which reads its 1-based position from
 * "background".
 */
public class GalleryItemClickListener implements AdapterView.OnItemClickListener {

	private GalleryFlowActivity activity;

	public GalleryItemClickListener(GalleryFlowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// commit writes synchronously, so the choice is saved before the viewer starts; tapping
		// position 4 stores 5.
		activity.preferences.edit().putInt("background", position + 1).commit();
		activity.startActivity(new Intent(activity, ImageViewActivity.class));
	}
}
