/*
 * Turns a choice in the avatar source dialog into one call to MemberInfoActivity.pickPhoto,
 * passing the screen, a request code and the view that shows the result.
 */
package com.torvolio.gqt;

import android.content.DialogInterface;
import android.widget.ImageView;

/**
 * The avatar source dialog: the first item takes a photo (request 3), the second picks one from
 * the gallery (request 4); the new picture shows in the given view.
 */
class AvatarSourceListener implements DialogInterface.OnClickListener {

    private final MemberInfoActivity activity;
    private final ImageView target;

    AvatarSourceListener(MemberInfoActivity activity, ImageView target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any index other than 0 maps to 4, so a dialog with more than two items would send every
        // later item to the gallery request.
        MemberInfoActivity.pickPhoto(activity, which == 0 ? 3 : 4, target);
    }
}
