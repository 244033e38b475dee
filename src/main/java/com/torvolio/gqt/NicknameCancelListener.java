/*
 * Has MemberInfoActivity drop its nickname dialog; no name is saved and no task is started.
 */
package com.torvolio.gqt;

import android.content.DialogInterface;

/**
 * Cancel in the nickname dialog: the dialog closes by itself; the screen forgets it.
 */
class NicknameCancelListener implements DialogInterface.OnClickListener {

    private final MemberInfoActivity activity;

    NicknameCancelListener(MemberInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MemberInfoActivity.clearNameDialog(activity);
    }
}
