/*
 * Does nothing on Cancel. The constructor ignores the screen it is given, and onClick is empty.
 */
package com.torvolio.gqt;

import android.content.DialogInterface;

/**
 * Cancel in the logout dialog: the dialog closes by itself and the user stays signed in.
 */
class LogoutCancelListener implements DialogInterface.OnClickListener {

    LogoutCancelListener(MemberInfoActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
