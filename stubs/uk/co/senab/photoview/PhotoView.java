/*
 * Stand-in for the PhotoView library's PhotoView (a zoomable ImageView, not rebuilt): a plain
 * ImageView usable from layout XML. Pinch and double-tap zoom are not provided; the image is
 * shown with the scale type the caller sets.
 */
package uk.co.senab.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * No PhotoViewAttacher is made, so the library's zoom methods such as setScale and
 * setOnPhotoTapListener do not exist.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
