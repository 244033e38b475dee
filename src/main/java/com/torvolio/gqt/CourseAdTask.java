/*
 * Fetches the adverts of one slot type in the background and keeps only the first. On the main
 * thread it stores that advert on the course screen and loads its cover through the image loader.
 * The static show method is shared with the other list screens' advert tasks, which override
 * onPostExecute to use their own screen's fields.
 */
package com.torvolio.gqt;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.manager.CourseRepository;
import com.torvolio.gqt.model.Advertisement;

import java.util.List;

/**
 * Fetches the first advert of a slot type and shows its picture. Without an advert, or when the
 * fetch fails, the placeholder picture stays.
 */
public class CourseAdTask extends AsyncTask<String, Void, Advertisement> {

	/**
	 * Covers are relative names joined onto this base: a cover "a.jpg" loads from the base
	 * followed by a.jpg.
	 */
	static final String IMAGE_BASE_URL = "http://test.example/static/";

	private final CourseActivity activity;

	CourseAdTask(CourseActivity activity) {
		this.activity = activity;
	}

	/** For the other list screens' advert tasks. */
	protected CourseAdTask() {
		// The activity stays null here, so a subclass must override onPostExecute, whose first
		// line reads activity.
		this.activity = null;
	}

	@Override
	protected Advertisement doInBackground(String... params) {
		try {
			List<Advertisement> adverts = CourseRepository.check(
					ApiServices.getsOlderScreenService().loadAdverts(params[0])).viewPagerPics;
			// An empty list yields null, just like a failed fetch, so show draws nothing and the
			// placeholder stays.
			return adverts.isEmpty() ? null : adverts.get(0);
		} catch (RuntimeException e) {
			// A failure gives no message, because onPostExecute only sees null, the same as when
			// there is no advert.
			return null;
		}
	}

	@Override
	protected void onPostExecute(Advertisement advertisement) {
		activity.advertisement = advertisement;
		show(advertisement, activity.imageLoader, activity.advImage, activity.displayOptions,
				activity.imageListener);
	}

	public static void show(Advertisement advertisement, ImageLoader loader, ImageView view,
			DisplayImageOptions options, SimpleImageLoadingListener listener) {
		if (advertisement != null) {
			loader.displayImage(IMAGE_BASE_URL + advertisement.getCover(), view, options, listener);
		}
	}
}
