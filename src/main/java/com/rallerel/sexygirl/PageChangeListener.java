/*
 * Acts only on a settled page choice: each selection rewrites the stored position, rebuilds the
 * title and moves the dots, while the scroll callbacks do nothing.
 */
package com.rallerel.sexygirl;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

/**
 * Follows the pager with the stored "background" position, the title and the progress dots.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

	private ImageViewActivity activity;

	public PageChangeListener(ImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// "background" and the title are 1-based, the dots 0-based like the pager.
		int pos = position + 1;
		activity.preferences.edit().putInt("background", pos).commit();
		// text1 is looked up inside infoBar on every selection.
		TextView textView = (TextView) activity.infoBar.findViewById(android.R.id.text1);
		// Example: position 4 of 60 gives the bsname string followed by "(5/60)".
		textView.setText(activity.getString(R.string.bsname) + "(" + pos + "/" + ImageViewActivity.imageCount + ")");
		activity.progressView.setPos(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
