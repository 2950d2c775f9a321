/*
 * Adapts an array of drawable resource ids to gallery cells: getView decodes on demand through the
 * cache map, and getBitmapCache hands out that same map, so entries may be recycled or removed
 * between two getView calls.
 */
package com.rallerel.sexygirl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one image a position for the gallery. Decoded bitmaps are cached by their Integer
 * position, and GalleryFlowActivity recycles those that lie off screen.
 */
public class GalleryAdapter extends BaseAdapter {

	private Context context;
	private Integer[] ids;
	/**
	 * Raw map keyed by boxed position; int arguments autobox to Integer, so get(0) finds what
	 * put(0, …) stored.
	 */
	private Map bitmapCache = new HashMap();

	public GalleryAdapter(Context context, Integer[] ids) {
		this.context = context;
		this.ids = ids;
	}

	public Map getBitmapCache() {
		return bitmapCache;
	}

	@Override
	public int getCount() {
		return ids.length;
	}

	@Override
	public Object getItem(int position) {
		return ids[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A bitmap recycled by the activity is decoded again.
		Bitmap bitmap = (Bitmap) bitmapCache.get(position);
		if (bitmap == null || bitmap.isRecycled()) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), ids[position]);
			bitmapCache.put(position, bitmap);
		}
		// A new ImageView on every call, since convertView is never reused, and each view holds
		// the cached bitmap for its position.
		ImageView imageView = new ImageView(context);
		imageView.setImageBitmap(bitmap);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// GalleryFlow turns each image about its middle, taken from these pixel sizes.
		float density = context.getResources().getDisplayMetrics().density;
		// Example: density 2.0 gives 320 by 480 pixels; the casts truncate, so density 1.33 gives
		// 212 by 319.
		imageView.setLayoutParams(new Gallery.LayoutParams((int) (160 * density), (int) (240 * density)));
		return imageView;
	}
}
