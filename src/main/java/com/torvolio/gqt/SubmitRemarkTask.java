/*
 * Reads courseId and remark from SignSuccessActivity and clears its submitTask in both outcomes,
 * so another send can start.
 */
package com.torvolio.gqt;

import android.widget.Toast;

import com.torvolio.gqt.manager.ServerTask;
import com.torvolio.gqt.model.FeedbackRequest;

/**
 * Sends the screen's remark for its course, closes the dialog and refreshes the remarks.
 */
class SubmitRemarkTask extends ServerTask<Void, FeedbackRequest> {

    private final SignSuccessActivity activity;

    SubmitRemarkTask(SignSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    protected FeedbackRequest load(Void[] params) {
        return activity.remarkStore.addRemark(activity.courseId, activity.remark);
    }

    @Override
    protected void done(FeedbackRequest result) {
        activity.submitTask = null;
        activity.feedbackDialog.dismiss();
        Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
        // The remarks list is reloaded by a separate task, which starts only after a successful
        // send.
        RefreshRemarksTask.start(activity);
    }

    @Override
    protected void failed(String message) {
        activity.submitTask = null;
        // The dialog stays open on failure, so the remark can be sent again.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
