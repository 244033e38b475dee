/*
 * Fetches the member whose id is the first argument and shows it on MemberInfoActivity. done makes
 * the fetched member the account manager's current member before showMemberInfo redraws the
 * screen. finish clears the screen's user-task field and hides the progress bar.
 */
package com.torvolio.gqt;

import android.view.View;

import com.torvolio.gqt.modeltype.MemberType;

/**
 * Loads the member's profile and counts for the profile screen; the argument is the member id.
 */
class LoadUserTask extends ServerTask<Long, MemberType> {

    private final MemberInfoActivity activity;

    LoadUserTask(MemberInfoActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    MemberType call(Long[] params) {
        return service().getMember(params[0]);
    }

    @Override
    void finish() {
        MemberInfoActivity.clearLoadUserTask(activity);
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    void done(MemberType reply) {
        activity.userInfo = reply.getMember();
        // Stored before the screen is redrawn, so other screens reading the account manager see
        // the fresh profile.
        activity.accountManager.setCurrentMember(activity.userInfo);
        MemberInfoActivity.showMemberInfo(activity);
    }
}
