/*
 * A background task that posts the fragment's feedbackRequest through remarkStore.addRemark. On
 * success it clears the input, shows a toast and starts a RemarkTask at the coordinates the server
 * returned.
 */
package com.torvolio.gqt.fragment;

import android.widget.Toast;

import com.torvolio.gqt.manager.ServerTask;
import com.torvolio.gqt.model.FeedbackRequest;

/**
 * Sends the fragment's feedbackRequest as a remark at the nearest course, then reloads the
 * remarks there. The fragment may send again once this task is done.
 */
class FeedbackTask extends ServerTask<Void, FeedbackRequest> {

    private final RemarkFragment fragment;

    FeedbackTask(RemarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected FeedbackRequest load(Void[] params) {
        // The first argument is always passed as null here.
        return fragment.remarkStore.addRemark(null, fragment.feedbackRequest);
    }

    @Override
    protected void done(FeedbackRequest result) {
        fragment.feedbackTask = null;
        fragment.feedbackInput.setText("");
        Toast.makeText(fragment.getActivity(), "签到成功", Toast.LENGTH_SHORT).show();
        fragment.remarkTask = new RemarkTask(fragment);
        // The loading indicator stays on here; the chained RemarkTask turns it off when it
        // finishes, whether it succeeds or fails.
        fragment.remarkTask.execute(result.getLatitude(), result.getLongitude());
    }

    @Override
    protected void failed(String message) {
        fragment.feedbackTask = null;
        // A failure stops the loading indicator itself, because no RemarkTask follows.
        fragment.showLoading(false);
        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
