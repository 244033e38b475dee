/*
 * Grid adapter over a fixed URL array. Count, item and id all come straight from the array index,
 * and each cell is an ImageView that the image loader fills.
 */
package com.torvolio.gqt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The cells of a picture grid, one picture each.
 */
class PhotoAdapter extends BaseAdapter {

	private final Context context;
	private final String[] urls;
	private final ImageLoader imageLoader;
	private final DisplayImageOptions options;

	/**
	 * Reads the glimpse screen's fields once, so a later change to its photoUrls does not reach
	 * this adapter.
	 */
	PhotoAdapter(CourseGlimpseActivity activity) {
		this(activity, activity.photoUrls, activity.imageLoader, activity.displayOptions);
	}

	PhotoAdapter(Context context, String[] urls, ImageLoader imageLoader, DisplayImageOptions options) {
		this.context = context;
		this.urls = urls;
		this.imageLoader = imageLoader;
		this.options = options;
	}

	@Override
	public int getCount() {
		// urls must be non-null; an empty array gives an empty grid.
		return urls.length;
	}

	@Override
	public Object getItem(int position) {
		return urls[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells keep their size and scale type; only new cells set them.
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = new ImageView(context);
			image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// Runs for recycled cells too, so a reused view gets this position's picture.
		imageLoader.displayImage(urls[position], image, options);
		return image;
	}
}
