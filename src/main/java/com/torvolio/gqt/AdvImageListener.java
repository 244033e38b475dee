package com.torvolio.gqt;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Shows an advert image once it has loaded and hides its view when it cannot be loaded.
 */
public class AdvImageListener extends SimpleImageLoadingListener {

    public AdvImageListener(Object screen) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        view.setVisibility(View.GONE);
    }
}
