/*
 * apply shrinks the source to a quarter of its width and height, reads its pixels, and runs three
 * rounds of a horizontal then a vertical box blur. boxBlur alternates between two arrays. The
 * result goes into a new ARGB bitmap that is scaled back up to the source size, and the
 * intermediate bitmaps are recycled once they are no longer needed.
 */
package com.torvolio.gqt.animation;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Frosted-glass blur done in Java, so it runs on every API level: the image is shrunk, box
 * blurred three times (close to a Gaussian blur) and scaled back to its size.
 */
public class Blur {

    private static final int DOWNSCALE = 4;
    private static final int RADIUS = 4;
    private static final int PASSES = 3;

    private Blur() {
    }

    /**
     * Returns a blurred copy of source at the same size; source is left as is. Null gives null.
     * The context is not needed by this implementation.
     */
    public static Bitmap apply(Context context, Bitmap source) {
        if (source == null) {
            return null;
        }
        // For example, 400 by 300 becomes 100 by 75; a side under 4 pixels still keeps one.
        int width = Math.max(1, source.getWidth() / DOWNSCALE);
        int height = Math.max(1, source.getHeight() / DOWNSCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        for (int i = 0; i < PASSES; i++) {
            // The horizontal pass writes buffer and the vertical pass writes back into pixels, so
            // pixels holds the result after every round.
            boxBlur(pixels, buffer, width, height, RADIUS, true);
            boxBlur(buffer, pixels, width, height, RADIUS, false);
        }
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        // createScaledBitmap can return the same bitmap when no scaling is needed, so only a
        // distinct copy is recycled and the caller's source never is.
        if (small != source) {
            small.recycle();
        }
        Bitmap result = Bitmap.createScaledBitmap(blurred, source.getWidth(), source.getHeight(), true);
        if (result != blurred) {
            blurred.recycle();
        }
        return result;
    }

    /**
     * One box blur along rows (horizontal) or columns, from in to out. Each output pixel is the
     * mean of the pixels within radius of it along that line, edges clamped.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius,
            boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int step = horizontal ? 1 : width;
        // With RADIUS 4 the window covers 9 pixels; a channel sum reaches at most 9 times 255,
        // which fits easily in an int.
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * width : line;
            int a = 0, r = 0, g = 0, b = 0;
            for (int k = -radius; k <= radius; k++) {
                // Clamped reads repeat the edge pixel, so the first window of a line counts its
                // first pixel five times.
                int p = in[start + clamp(k, length) * step];
                // Unsigned shift, because the alpha byte sits in the sign bit.
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = ((a / window) << 24) | ((r / window) << 16)
                        | ((g / window) << 8) | (b / window);
                // Slides the window by dropping the pixel at i minus radius and adding the one at
                // i plus radius plus 1, so each pixel costs the same work whatever the radius.
                int leaving = in[start + clamp(i - radius, length) * step];
                int entering = in[start + clamp(i + radius + 1, length) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                b += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clamp(int index, int length) {
        return index < 0 ? 0 : (index >= length ? length - 1 : index);
    }
}
