/*
 * Compresses a bitmap to JPEG bytes in memory and returns them as a single-line Base64 string for
 * a form field.
 */
package com.torvolio.gqt.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Encodes bitmaps as text for form uploads.
 */
public class ImageEncoder {

    private static final int JPEG_QUALITY = 65;

    private ImageEncoder() {
    }

    /**
     * The bitmap as a JPEG (quality 65) in Base64 without line breaks. Null gives null.
     */
    public static String encode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        // NO_WRAP leaves out the line breaks that Base64.DEFAULT would insert every 76 characters.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
