/*
 * Stand-in for the Baidu map SDK's BitmapDescriptorFactory (the SDK is a closed renderer, not
 * rebuilt): makes marker images from a drawable resource or from a view.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Resources are read through the application context, which BMapManager and MapView hand over
 * when they are created (as the SDK needs its engine started before its first use).
 */
public final class BitmapDescriptorFactory {

    private static Context appContext;

    private BitmapDescriptorFactory() {
    }

    /**
     * Called by BMapManager and MapView (stand-in hook; the SDK takes it from its engine).
     */
    public static void setContext(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
    }

    /**
     * The drawable resource resId as a marker image.
     *
     * @throws IllegalStateException when neither a BMapManager nor a MapView was created yet
     */
    public static BitmapDescriptor fromResource(int resId) {
        if (appContext == null) {
            throw new IllegalStateException("BitmapDescriptorFactory: create a BMapManager or MapView first");
        }
        Drawable drawable = appContext.getResources().getDrawable(resId, appContext.getTheme());
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return new BitmapDescriptor(((BitmapDrawable) drawable).getBitmap());
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }

    /**
     * A snapshot of the view as it looks now. A view without a parent or size is measured at
     * its wanted size and laid out first.
     */
    public static BitmapDescriptor fromView(View view) {
        if (view.getParent() == null || view.getWidth() == 0 || view.getHeight() == 0) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(unspecified, unspecified);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        int w = Math.max(1, view.getWidth());
        int h = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }
}
