/*
 * A background task that takes latitude then longitude and asks the fragment's remarkStore for the
 * remarks near that point. On success it stores the list, builds a RemarkHelper over it and shows
 * the list in place of the no-course box. On failure it does the reverse and shows the message.
 */
package com.torvolio.gqt.fragment;

import android.view.View;
import android.widget.Toast;

import com.torvolio.gqt.manager.ServerTask;

import java.util.List;

/**
 * Loads the remarks at the course nearest to (latitude, longitude); with no course near, the
 * fragment shows its no-course box and the server's message.
 */
class RemarkTask extends ServerTask<Double, List> {

    private final RemarkFragment fragment;

    RemarkTask(RemarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List load(Double[] params) {
        // params[0] is latitude and params[1] is longitude, the order FeedbackTask passes them in.
        return fragment.remarkStore.loadNearRemarks(params[0], params[1]);
    }

    @Override
    protected void done(List result) {
        fragment.showLoading(false);
        fragment.remarks = result;
        fragment.helper = new RemarkHelper(fragment.getActivity(), result);
        fragment.remarkList.setAdapter(fragment.helper);
        // Shown even when the list is empty, unlike the ranking tasks, which hide an empty list.
        fragment.remarkList.setVisibility(View.VISIBLE);
        fragment.noCourseLayout.setVisibility(View.GONE);
    }

    @Override
    protected void failed(String message) {
        fragment.showLoading(false);
        fragment.remarkList.setVisibility(View.GONE);
        fragment.noCourseLayout.setVisibility(View.VISIBLE);
        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
