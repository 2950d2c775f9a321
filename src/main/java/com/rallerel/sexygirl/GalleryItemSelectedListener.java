/*
 * Ties gallery selection to the activity's freeing of bitmaps; the selected position is not passed
 * on.
 */
package com.rallerel.sexygirl;

import android.view.View;
import android.widget.AdapterView;

/**
 * Drops the bitmaps that lie off screen each time the gallery selects another image.
 */
public class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {

	private GalleryFlowActivity activity;

	public GalleryItemSelectedListener(GalleryFlowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.recycleOffscreenBitmaps();
	}

	/**
	 * Nothing is freed when the gallery reports no selection.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
