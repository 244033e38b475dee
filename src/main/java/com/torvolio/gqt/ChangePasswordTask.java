/*
 * A ServerTask that sends the screen's old and new passwords together with the current user's
 * token. After the reply it dismisses the screen's progress dialog and clears its changeTask.
 */
package com.torvolio.gqt;

import android.widget.Toast;

import com.torvolio.gqt.modeltype.LoginUserType;
import com.torvolio.gqt.services.UserServiceImpl;

/**
 * Changes the signed-in user's password from the screen's old and new entries; on success the
 * screen says so and closes.
 */
class ChangePasswordTask extends ServerTask<Void, LoginUserType> {

    private final ChangePsdActivity activity;

    ChangePasswordTask(ChangePsdActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    LoginUserType call(Void[] params) {
        String token = UserServiceImpl.getInstance(context).getCurrentUser().getToken();
        // oldPsd and newPsd are read from the screen when the call runs, so the screen must set
        // them before it starts the task.
        return service().updatePsd(token, activity.oldPsd, activity.newPsd);
    }

    @Override
    void finish() {
        activity.progressDialog.dismiss();
        // Clearing changeTask releases the screen's hold on this finished task.
        activity.changeTask = null;
    }

    @Override
    void done(LoginUserType reply) {
        // The toast says the password was changed, then the screen closes.
        Toast.makeText(context, "密码修改成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
