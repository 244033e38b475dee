/*
 * Draws a laid-out view through a Canvas into an ARGB bitmap of the view's own size.
 */
package com.torvolio.gqt.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * View helpers for the blur effect.
 */
public class Util {

    private Util() {
    }

    /**
     * Draws the view as it is now into a new bitmap of its size. Returns null if the view has
     * not been laid out yet.
     */
    public static Bitmap getViewBitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws the view and, for a view group, its children at their present state.
        view.draw(canvas);
        return bitmap;
    }
}
