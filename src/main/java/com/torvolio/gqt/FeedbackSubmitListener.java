/*
 * Builds a feedback request on SignSuccessActivity from the typed remark, the signed-in user's id
 * and, when one is known, their location. It then starts a single SubmitRemarkTask, which sends
 * the request stored on the screen.
 */
package com.torvolio.gqt;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.torvolio.gqt.model.FeedbackRequest;
import com.torvolio.gqt.model.UserLocation;

/**
 * The submit button of SignSuccessActivity's feedback dialog: an empty remark is refused on the
 * field, any other is sent for the course by the user.
 */
class FeedbackSubmitListener implements View.OnClickListener {

    private final SignSuccessActivity activity;
    private final EditText remarkInput;

    FeedbackSubmitListener(SignSuccessActivity activity, EditText remarkInput) {
        this.activity = activity;
        this.remarkInput = remarkInput;
    }

    @Override
    public void onClick(View v) {
        String content = remarkInput.getText().toString();
        // An empty field gets an inline error and the focus, and nothing is built or sent.
        if (TextUtils.isEmpty(content)) {
            remarkInput.setError(activity.getString(R.string.error_field_required));
            remarkInput.requestFocus();
            return;
        }
        // A fresh request replaces activity.remark on every valid tap.
        activity.remark = new FeedbackRequest();
        activity.remark.setUserId(activity.userStore.getUser().getId());
        activity.remark.setType(1);
        activity.remark.setContent(content);
        UserLocation location = activity.userStore.getLocation();
        // Without a stored location the coordinates stay unset on the request.
        if (location != null) {
            activity.remark.setLatitude(location.getLatitude());
            activity.remark.setLongitude(location.getLongitude());
        }
        // Only one submit task runs at a time; while one is pending, a tap still rebuilds
        // activity.remark but starts nothing new.
        if (activity.submitTask == null) {
            activity.submitTask = new SubmitRemarkTask(activity);
            activity.submitTask.execute();
        }
    }
}
