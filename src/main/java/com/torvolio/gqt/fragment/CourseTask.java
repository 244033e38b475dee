/*
 * A background task that fetches a course ranking through the fragment's remarkStore for the
 * period passed as the first parameter. On success it installs a fresh CourseHelper on courseList.
 */
package com.torvolio.gqt.fragment;

import android.view.View;
import android.widget.Toast;

import com.torvolio.gqt.manager.ServerTask;

import java.util.List;

/**
 * Loads the course ranking of a period ("2" week, "3" month, null year) and shows it; an empty
 * ranking hides the list.
 */
class CourseTask extends ServerTask<String, List> {

    private final CourseFragment fragment;

    CourseTask(CourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List load(String[] params) {
        return fragment.remarkStore.loadCourseRanking(params[0]);
    }

    @Override
    protected void done(List result) {
        fragment.showLoading(false);
        // A new adapter is built for each result instead of updating the old one, so courses and
        // helper always match the list shown.
        fragment.courses = result;
        fragment.helper = new CourseHelper(fragment.getActivity(), result);
        fragment.courseList.setAdapter(fragment.helper);
        fragment.courseList.setVisibility(result.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void failed(String message) {
        // A failure leaves the previous ranking, its adapter and the list's visibility as they
        // were.
        fragment.showLoading(false);
        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
