/*
 * Holds the display size in two static fields that init writes and other code reads directly.
 */
package com.torvolio.gqt.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, read by dialogs that size themselves as a share of the screen. Both
 * fields are 0 until {@link #init(Context)} has run, which the application does at start.
 */
public class ScreenSize {

    public static int width;
    public static int height;

    private ScreenSize() {
    }

    /**
     * Stores the current display size of the device.
     */
    public static void init(Context context) {
        // Pixel values for the orientation current when init runs; they change only when init runs
        // again.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }
}
