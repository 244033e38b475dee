/*
 * Loads the halves of the course bound to a new score card and fills both half slots and labels.
 */
package com.torvolio.gqt;

import android.view.View;
import android.widget.Toast;

import com.torvolio.gqt.manager.DataManager;
import com.torvolio.gqt.manager.ServerTask;
import com.torvolio.gqt.model.CourseInfo;

import java.util.List;

/**
 * Loads the halves of the course bound to a new score card: the first becomes the out half, the
 * second (or the first again on a course of one half) the in half, and the controls come back.
 */
final class LoadCourseDetailTask extends ServerTask<String, List<CourseInfo>> {

	private final ScoreSupplementActivity activity;

	LoadCourseDetailTask(ScoreSupplementActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<CourseInfo> load(String[] params) {
		return DataManager.getInstance(activity).loadCourts(params[0]);
	}

	@Override
	protected void done(List<CourseInfo> courts) {
		activity.loadDetailTask = null;
		activity.courtItems = courts;
		// An empty list would throw here at get(0).
		activity.outCourse = courts.get(0);
		// For example, two halves give out 0 and in 1, while a single half gives 0 for both.
		activity.inCourse = courts.get(courts.size() > 1 ? 1 : 0);
		activity.courtOutView.setText(activity.outCourse.getName());
		activity.courtInView.setText(activity.inCourse.getName());
		// Only success calls setLoading(false); the failure path hides just the loading bar.
		activity.setLoading(false);
	}

	@Override
	protected void failed(String message) {
		activity.loadDetailTask = null;
		activity.loadingBar.setVisibility(View.GONE);
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
