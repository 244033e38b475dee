/*
 * An image listener that keeps SimpleImageLoadingListener's empty callbacks. It takes the fragment
 * argument but does not store it.
 */
package com.torvolio.gqt.fragment;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Listens to RemarkFragment's advert picture; the picture shows as it loads, as on the other
 * advert screens.
 */
class RecordHelper extends SimpleImageLoadingListener {

    RecordHelper(RemarkFragment fragment) {
    }
}
