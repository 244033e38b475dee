/*
 * Passes the avatar download through the image library's default callbacks, adding no handling of
 * its own.
 */
package com.torvolio.gqt;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Listener of the profile screen's avatar download; the loader itself shows the picture.
 */
class AvatarLoadListener extends SimpleImageLoadingListener {

    AvatarLoadListener(MemberInfoActivity activity) {
    }
}
