/*
 * Universal Image Loader callback for the fairway detail picture; only a failed load is handled,
 * and all other events keep SimpleImageLoadingListener's empty defaults.
 */
package com.torvolio.gqt;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Shows the placeholder picture when the fairway's picture cannot be loaded.
 */
final class FairwayImageListener extends SimpleImageLoadingListener {

	private final FairwayDetailActivity activity;

	FairwayImageListener(FairwayDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Writes to the screen's fairwayPic rather than to the view passed in.
		activity.fairwayPic.setImageResource(R.drawable.defult);
	}
}
