/*
 * Static bitmap utilities. One shared AnimateFirstDisplayListener remembers which image URIs have
 * been shown, so image-loader callbacks fade in only their first display. The other methods each
 * take a bitmap or a path and produce a result. They cover a circular crop drawn by masking, a
 * barcode filled pixel by pixel from a ZXing BitMatrix, the EXIF rotation of a photo, a rotated
 * copy and a JPEG written to a file.
 */
package com.torvolio.gqt.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Bitmap helpers: image-loader fade-in, round avatars, QR codes, photo rotation and saving.
 */
public class ImageTools {

    private static final int FADE_IN_MILLIS = 500;

    /**
     * One instance for the whole app, so its set of seen URIs spans every list and screen.
     */
    private static final ImageLoadingListener ANIMATE_FIRST_DISPLAY_LISTENER =
            new AnimateFirstDisplayListener();

    private ImageTools() {
    }

    /**
     * A loading listener shared by the whole app that fades an image in the first time its URI
     * is shown. Later displays of the same URI, for example from the memory cache while a list
     * scrolls, appear at once.
     */
    public static ImageLoadingListener getAnimateFirstDisplayListener() {
        return ANIMATE_FIRST_DISPLAY_LISTENER;
    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Wrapped with synchronizedSet so concurrent add calls stay consistent; nothing is ever
         * removed, so the set grows by one entry per distinct URI for the life of the process.
         */
        private final Set<String> displayedImages =
                Collections.synchronizedSet(new HashSet<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Failed loads and targets that are not an ImageView get no fade and are not recorded,
            // so a later successful load of the same URI still fades.
            if (loadedImage == null || !(view instanceof ImageView)) {
                return;
            }
            // add returns true only the first time a URI goes in, and that limits the fade to the
            // first display.
            if (displayedImages.add(imageUri)) {
                FadeInBitmapDisplayer.animate((ImageView) view, FADE_IN_MILLIS);
            }
        }
    }

    /**
     * Returns a new bitmap holding the largest centred circle of the source. The source is left
     * as is; null gives null.
     */
    public static Bitmap getRoundedBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Side of the square output: 200 for a 300x200 source.
        int size = Math.min(width, height);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        // Fills the new bitmap with fully transparent pixels, so everything outside the circle
        // stays clear.
        canvas.drawARGB(0, 0, 0, 0);
        RectF dst = new RectF(0, 0, size, size);
        // The black circle is the mask: only its pixels have alpha for the next draw to keep.
        canvas.drawOval(dst, paint);
        // SRC_IN keeps source pixels only where the destination already has alpha, so the bitmap
        // drawn next shows only inside the circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Centres the crop: for 300x200, left is (300-200)/2 = 50 and top is 0, so source columns
        // 50 to 250 are drawn.
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        Rect src = new Rect(left, top, left + size, top + size);
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    /**
     * Encodes contents as a black-on-white barcode bitmap of the given size. Returns null for
     * empty contents.
     */
    public static Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int width, int height)
            throws WriterException {
        if (contents == null || contents.length() == 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Keeps the white border around the code one module wide.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(contents, format, width, height, hints);
        } catch (IllegalArgumentException e) {
            // unsupported format or contents the format cannot carry
            return null;
        }
        // Size is taken from the matrix rather than the request, because the writer may return a
        // larger matrix when the code needs more modules than the requested size holds.
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++) {
            int offset = y * matrixWidth;
            for (int x = 0; x < matrixWidth; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        return bitmap;
    }

    /**
     * Reads the rotation in degrees (0, 90, 180 or 270) that the EXIF orientation of a JPEG asks
     * for. Files without EXIF data give 0.
     */
    public static int readPictureDegree(String path) {
        try {
            // An unreadable file throws IOException, which yields 0 below.
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Returns the bitmap rotated clockwise by angle degrees.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        // angle % 360 == 0 covers 0, 360 and -360 and returns the same object rather than a copy,
        // so callers cannot count on getting a new bitmap.
        if (bitmap == null || angle % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // The final true filters pixels while rotating; for 90 or 270 degrees the result swaps
        // width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap to file as a JPEG, replacing any earlier content. Returns false if the
     * bitmap is null or the file cannot be written.
     */
    public static boolean saveUserPhoto(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        // If creating the directories fails, opening the stream below throws, and the method
        // returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100; the result is compress's own, so a failed encode reports false even
            // though the stream opened.
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return written;
        } catch (IOException e) {
            return false;
        } finally {
            // Closed in finally so the file handle is released on every path, including the
            // returns inside the try.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing left to do
                }
            }
        }
    }
}
