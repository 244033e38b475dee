/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor (the SDK is a closed renderer, not rebuilt):
 * the image of a marker, made by BitmapDescriptorFactory.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * Wraps a bitmap. After recycle the marker that uses it is no longer drawn.
 */
public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Frees the bitmap's memory.
     */
    public void recycle() {
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    boolean isRecycled() {
        return bitmap.isRecycled();
    }
}
