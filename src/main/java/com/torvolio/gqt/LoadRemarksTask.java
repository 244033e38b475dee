/*
 * Fetches one page of a course's remarks through the screen's remarkStore and adds it to the
 * remarks already held there. It then shows the grown list and the total count on
 * SignSuccessActivity. Both outcomes first call release and end the pull-to-refresh, so the screen
 * can start a new load whether the request worked or not.
 */
package com.torvolio.gqt;

import android.widget.Toast;

import com.torvolio.gqt.fragment.RemarkHelper;
import com.torvolio.gqt.manager.ServerTask;
import com.torvolio.gqt.model.FeedbackRequest;
import com.torvolio.gqt.modeltype.ResultType;

import java.util.List;

/**
 * Loads a page of the course's remarks (course id, page size, page number) after the ones
 * shown, and the number of all of them.
 */
class LoadRemarksTask extends ServerTask<String, ResultType<List<FeedbackRequest>>> {

    final SignSuccessActivity activity;

    LoadRemarksTask(SignSuccessActivity activity) {
        this.activity = activity;
    }

    /** Lets the screen start its next load. */
    void release() {
        activity.loadTask = null;
    }

    @Override
    protected ResultType<List<FeedbackRequest>> load(String[] params) {
        return activity.remarkStore.loadCourseRemarks(params[0], params[1], params[2]);
    }

    @Override
    protected void done(ResultType<List<FeedbackRequest>> result) {
        // Cleared before any list work, so an exception further down still leaves the screen free
        // to start another load.
        release();
        activity.refreshList.onRefreshComplete();
        // The page is appended, not swapped in, so the store's list grows by one page per load.
        activity.remarkStore.getRemarks().addAll(result.getData());
        activity.remarks = activity.remarkStore.getRemarks();
        activity.feedbackTotal = result.getTotal();
        // With a total of 12 the label reads 共12条评论.
        activity.feedbackCountView.setText("共" + activity.feedbackTotal + "条评论");
        // A new adapter is built on every page, over the whole list so far and not just the new
        // page.
        activity.listView.setAdapter(new RemarkHelper(activity, activity.remarks));
    }

    @Override
    protected void failed(String message) {
        release();
        activity.refreshList.onRefreshComplete();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
