/*
 * Signs out through UserServiceImpl, starts the login screen and then finishes the profile screen,
 * so only the login screen is left showing.
 */
package com.torvolio.gqt;

import android.content.DialogInterface;
import android.content.Intent;

import com.torvolio.gqt.services.UserServiceImpl;

/**
 * OK in the logout dialog: forgets the signed-in user and opens the login screen in place of the
 * profile.
 */
class LogoutConfirmListener implements DialogInterface.OnClickListener {

    private final MemberInfoActivity activity;

    LogoutConfirmListener(MemberInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The user is forgotten before the login screen starts, so it opens with no one signed in.
        UserServiceImpl.getInstance(activity).loginOut();
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
