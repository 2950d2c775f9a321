/*
 * The page keys are the ImageViews themselves, which isViewFromObject matches by identity, and
 * getCount follows the activity's static imageCount.
 */
package com.rallerel.sexygirl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One page an image, img1 … imgN, each bitmap kept in the activity's cache while its page lives.
 */
public class ImageViewAdapter extends PagerAdapter {

	private ImageViewActivity activity;

	public ImageViewAdapter(ImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return ImageViewActivity.imageCount;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Pages are 0-based and names 1-based, so page 4 loads img5; getIdentifier gives 0 for a
		// name that does not exist.
		int resourceId = activity.getResources().getIdentifier("img" + (position + 1), "drawable", activity.getPackageName());
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resourceId);
		activity.cache.put(position, bitmap);
		ImageView imageView = new ImageView(activity);
		imageView.setImageBitmap(bitmap);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the exact view that instantiateItem returned; its bitmap leaves the cache but is
		// not recycled here.
		container.removeView((View) object);
		activity.cache.remove(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
