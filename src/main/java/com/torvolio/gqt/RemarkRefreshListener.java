/*
 * Pull listener for the remarks list. A pull down goes through RefreshRemarksTask.start, which
 * ignores pulls while a refresh is running. A pull up calls the screen's loadRemarks with false.
 */
package com.torvolio.gqt;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * SignSuccessActivity's remarks list: a pull down refreshes the shown remarks, a pull up loads the
 * next page.
 */
class RemarkRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private final SignSuccessActivity activity;

    RemarkRefreshListener(SignSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        RefreshRemarksTask.start(activity);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadRemarks(false);
    }
}
