/*
 * Fetches the current member's point records of the kind passed as the only argument and lists
 * them on MyScoreDetailActivity. It uses LoadScoreTask.show to build the two-line rows. finish
 * clears the screen's task field and hides the progress bar. done also keeps the rows on the
 * screen.
 */
package com.torvolio.gqt;

import android.view.View;

import com.torvolio.gqt.modeltype.PointsType;

/**
 * Loads the member's point records of one kind (the argument) and lists them.
 */
class LoadScoreDetailTask extends ServerTask<String, PointsType> {

    private final MyScoreDetailActivity activity;

    LoadScoreDetailTask(MyScoreDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    PointsType call(String[] params) {
        return service().getPointDetail(activity.accountManager.getCurrentMember().getId(), params[0]);
    }

    @Override
    void finish() {
        MyScoreDetailActivity.clearLoadTask(activity);
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    void done(PointsType reply) {
        activity.scores = reply.getItems();
        LoadScoreTask.show(activity.scoreList, reply.getItems());
    }
}
