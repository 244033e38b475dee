/*
 * Sends FeedBackActivity's feedback through the package's ServerTask hooks, frees the screen's
 * task slot when the work ends, and closes the screen on success.
 */
package com.torvolio.gqt;

import android.widget.Toast;

import com.torvolio.gqt.modeltype.BaseModelType;

/**
 * Sends feedback; the arguments are the user id and the text. On success the screen thanks the
 * user and closes.
 */
class FeedbackTask extends ServerTask<String, BaseModelType> {

    private final FeedBackActivity activity;

    FeedbackTask(FeedBackActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    BaseModelType call(String[] params) {
        return service().addFeedback(params[0], params[1]);
    }

    @Override
    void finish() {
        // Clearing submitTask lets the screen start another send.
        activity.submitTask = null;
    }

    @Override
    void done(BaseModelType reply) {
        Toast.makeText(context, "感谢您的反馈！", Toast.LENGTH_SHORT).show();
        // The toast uses the task's context, so it stays visible after the screen finishes.
        activity.finish();
    }
}
