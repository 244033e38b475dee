/*
 * Course picker screen that fills a list with courses from one of two sources, chosen by an intent
 * extra. Item taps and the back button are handed to their listener classes, and an empty list
 * shows a no-result view.
 */
package com.torvolio.gqt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.torvolio.gqt.manager.CourseRepository;

import java.util.List;

public class ScoreCourseActivity extends BaseActivity {

	List courseList;
	private ListView courseListView;
	private ImageButton backButton;
	private CourseAdapter courseAdapter;
	private CourseRepository courseRepository;
	com.torvolio.gqt.manager.DataManager dataManager;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_score_course);
		courseRepository = CourseRepository.getInstance();
		dataManager = com.torvolio.gqt.manager.DataManager.getInstance(this);

		backButton = (ImageButton) findViewById(R.id.score_course_back);
		backButton.setOnClickListener(new CourseBackClickListener(this));

		courseListView = (ListView) findViewById(R.id.score_course_list);
		LayoutInflater courseInflater = LayoutInflater.from(this);
		View noResultView = courseInflater.inflate(R.layout.view_no_result, null);
		// The inflated no-result view has no parent and only serves as the list's empty view.
		courseListView.setEmptyView(noResultView);
		courseListView.setOnItemClickListener(new CourseItemClickListener(this));

		// The extra must be present, or equals throws. The card value loads the data manager's
		// courses; any other value loads the course repository's courses.
		Object choice = getIntent().getExtras().get("com.torvolio.gqt.SCORE_COURSE_CHOOSE");
		if (choice.equals("com.torvolio.gqt.SCORE_COURSE_CARD"))
			courseList = dataManager.getCourses();
		else
			courseList = courseRepository.getCourses();
        if (courseAdapter == null) {
            courseAdapter = new CourseAdapter(this, this);
        }
		courseListView.setAdapter(courseAdapter);
		addActivity(this);
	}
}
