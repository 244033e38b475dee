/*
 * A ServerTask that sends the avatar through the service and, on a reply, puts the returned member
 * both on the profile screen and into its account manager.
 */
package com.torvolio.gqt;

import com.torvolio.gqt.modeltype.MemberType;

/**
 * Uploads the cropped avatar; the arguments are the member id and the picture in Base64.
 */
class AvatarUploadTask extends ServerTask<String, MemberType> {

    private final MemberInfoActivity activity;

    AvatarUploadTask(MemberInfoActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    MemberType call(String[] params) {
        return service().uploadAvatar(params[0], params[1]);
    }

    @Override
    void finish() {
        // Hands back to MemberInfoActivity so it drops its hold on this task.
        MemberInfoActivity.clearAvatarUploadTask(activity);
    }

    @Override
    void done(MemberType reply) {
        activity.userInfo = reply.getMember();
        // Storing the member in the account manager as well keeps the current member there
        // matching the one the screen shows.
        activity.accountManager.setCurrentMember(activity.userInfo);
    }
}
