/*
 * Pager adapter over a fixed URL array. Each page is a fresh ImageView, added to the container and
 * returned as that page's key object.
 */
package com.torvolio.gqt;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The pages of a picture gallery, one picture each.
 */
final class PhotoPagerAdapter extends PagerAdapter {

	private final Context context;
	private final String[] urls;
	private final ImageLoader imageLoader;
	private final DisplayImageOptions options;

	PhotoPagerAdapter(Context context, String[] urls, ImageLoader imageLoader, DisplayImageOptions options) {
		this.context = context;
		this.urls = urls;
		this.imageLoader = imageLoader;
		this.options = options;
	}

	@Override
	public int getCount() {
		return urls.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key object from instantiateItem is the view itself, so the test is identity.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Pages are not recycled, so a page rebuilt after destroyItem loads its picture again.
		ImageView image = new ImageView(context);
		container.addView(image);
		imageLoader.displayImage(urls[position], image, options);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes exactly the view that was created for that page.
		container.removeView((View) object);
	}
}
