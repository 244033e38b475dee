/*
 * Refresh variant of LoadRemarksTask. start keeps at most one refresh running by holding it in the
 * screen's refreshTask field, and release clears that field. done empties the remark store before
 * the inherited handling runs.
 */
package com.torvolio.gqt;

import com.torvolio.gqt.model.FeedbackRequest;
import com.torvolio.gqt.modeltype.ResultType;

import java.util.List;

/**
 * Loads again, from the newest, as many of the course's remarks as are shown (at least a page)
 * and puts them in place of the shown ones.
 */
class RefreshRemarksTask extends LoadRemarksTask {

    RefreshRemarksTask(SignSuccessActivity activity) {
        super(activity);
    }

    /** Starts a refresh unless one is running. */
    static void start(SignSuccessActivity activity) {
        if (activity.refreshTask == null) {
            activity.refreshTask = new RefreshRemarksTask(activity);
            int shown = activity.remarkStore.getRemarks().size();
            // With 23 remarks shown it asks for 23; with 4 shown it asks for 10.
            activity.refreshTask.execute(activity.courseId.toString(),
                    String.valueOf(Math.max(shown, 10)), "1");
        }
    }

    @Override
    void release() {
        activity.refreshTask = null;
    }

    @Override
    protected void done(ResultType<List<FeedbackRequest>> result) {
        // Cleared first so the result fills an empty store.
        activity.remarkStore.reset();
        super.done(result);
    }
}
