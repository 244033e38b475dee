/*
 * Runs a nickname change as a ServerTask: call sends the first argument with the stored user's
 * token to updateUserName, done stores the returned user and shows the new name on the member
 * screen, and finish clears that screen's task reference.
 */
package com.torvolio.gqt;

import com.torvolio.gqt.modeltype.LoginUserType;
import com.torvolio.gqt.services.UserServiceImpl;

/**
 * Saves the new nickname (the argument) for the signed-in user and shows it.
 */
class UpdateUserTask extends ServerTask<String, LoginUserType> {

    private final MemberInfoActivity activity;
    private String name;

    UpdateUserTask(MemberInfoActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    LoginUserType call(String[] params) {
        // Kept in a field because done shows this argument, not the name that comes back in the
        // reply.
        name = params[0];
        return service().updateUserName(name, UserServiceImpl.getInstance(context).getCurrentUser().getToken());
    }

    @Override
    void finish() {
        activity.updateUserTask = null;
    }

    @Override
    void done(LoginUserType reply) {
        UserServiceImpl users = UserServiceImpl.getInstance(context);
        users.setCurrentUser(reply.getUser());
        users.saveCurrentUser(reply.getUser());
        activity.userInfo.setName(name);
        activity.userNameView.setText(name);
    }
}
