/*
 * A ServerTask for FindPsdActivity: call sends activity.userName through the member service, and
 * done runs only for a reply whose result is true.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.Toast;

import com.torvolio.gqt.modeltype.BaseModelType;

/**
 * Asks the server to reset the password of the entered user name; the server's answer is shown
 * and, on success, the screen closes.
 */
class ResetTask extends ServerTask<Void, BaseModelType> {

    private final FindPsdActivity activity;

    ResetTask(FindPsdActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    BaseModelType call(Void[] params) {
        return service().resetPassword(activity.userName);
    }

    @Override
    void finish() {
        activity.loadingBar.setVisibility(View.GONE);
        // Clearing the reference lets the activity start another reset, and ServerTask runs this
        // before done or the failure toast.
        activity.resetTask = null;
    }

    @Override
    void done(BaseModelType reply) {
        Toast.makeText(context, reply.getMessage(), Toast.LENGTH_SHORT).show();
        // This is the activity's own finish, which closes the screen, not the task's finish hook
        // above.
        activity.finish();
    }
}
