/*
 * Sets up a supplementary score card: the member picks a city, a course, an out half and an in
 * half, a tee color and a date, and the start button opens ScoreCardsActivity with a
 * PlayerScoreCard. onCreate uses a Course passed in the intent, else the CourseRepository list. If
 * neither gives courses, it starts LoadCoursesTask with the member's latitude and longitude;
 * otherwise bindFirstCourse loads the first course's detail. setLoading(true) keeps the half,
 * start and course controls inactive until loading ends. The city and course pickers report back
 * through onActivityResult with request codes 1 and 2.
 */
package com.torvolio.gqt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvolio.gqt.manager.AccountManager;
import com.torvolio.gqt.manager.BookingStore;
import com.torvolio.gqt.manager.CourseRepository;
import com.torvolio.gqt.manager.DataManager;
import com.torvolio.gqt.model.City;
import com.torvolio.gqt.model.Course;
import com.torvolio.gqt.model.CourseInfo;
import com.torvolio.gqt.model.PlayerScoreCard;
import com.torvolio.gqt.util.DateFormatter;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

public class ScoreSupplementActivity extends BaseActivity implements
		View.OnClickListener {

	// Court Relative Layout
	RelativeLayout courseChooseView;
	private RelativeLayout cityChooseView;
	// Course Name
	private TextView courseNameView;
	// City Name
	private TextView cityView;
	// When Time
	TextView dateView;
	// Tee Color
	private String teeColor = "blue";
	// Choose Time
	Calendar calendar;
	/**
	 * Formatted text of the chosen date, shown in dateView and copied into the card on start. day,
	 * month and year are the parts updateDate applies to calendar, with month zero-based as
	 * Calendar.set expects.
	 */
	String date;
	int day;
	int month;
	int year;

	// Yard Type
	Integer courtType = 1;
	// Yard Out
	TextView courtOutView;
	// Yard In
	TextView courtInView;

	// Four Tee ImageView
	private ImageView goldenTeeView;
	private ImageView blueTeeView;
	private ImageView redTeeView;
	private ImageView whiteTeeView;

	// Progressbar
	ProgressBar loadingBar;

	// Courses
	List courses;
	// Data Source
	CourseRepository courseStore;
	// User Manager
	private AccountManager userStore;
	// Data Manager
	DataManager scoreStore;
	private BookingStore cityStore;
	// Load Courses Task
	LoadCoursesTask loadCoursesTask;
	// Data Source
	List courtItems;
	// Court Dialog
	private Dialog courtDialog;
	// Select one course
	Course course;
	// Load Course Detail
	LoadCourseDetailTask loadDetailTask;
	// Update City
	UpdateCityTask cityTask;
	// Time Dialog
	Dialog dialog;
	// Date Picker
	private DatePickerDialog datePickerDialog;
	// Date Set Listener
	private DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(
			this);
	// Start Button
	private TextView startView;
	// Score Detail
	private PlayerScoreCard scoreDetail = new PlayerScoreCard();
	// Out Court
	CourseInfo outCourse;
	// In Court
	CourseInfo inCourse;
	// Run Out
	Timer timer;

	/**
	 * Requires at least one course, since get(0) throws on an empty list. It shows the first
	 * course's name and starts the detail load with that course's id.
	 */
	final void bindFirstCourse() {
		course = (Course) this.courses.get(0);
		courseNameView.setText(course.getName());
		loadDetailTask = new LoadCourseDetailTask(this);
		loadDetailTask.execute(course.getId());
	}

	/**
	 * Same highlight logic as in the player screen: clear all four backgrounds, outline the chosen
	 * tee, then set the padding again.
	 */
	private void selectTee(ImageView view) {
		goldenTeeView.setBackgroundResource(android.R.color.transparent);
		blueTeeView.setBackgroundResource(android.R.color.transparent);
		redTeeView.setBackgroundResource(android.R.color.transparent);
		whiteTeeView.setBackgroundResource(android.R.color.transparent);
		view.setBackgroundResource(R.drawable.shape_corner_line_dark_gray);
		whiteTeeView.setPadding(2, 2, 2, 2);
		blueTeeView.setPadding(2, 2, 2, 2);
		redTeeView.setPadding(2, 2, 2, 2);
		goldenTeeView.setPadding(2, 2, 2, 2);
	}

	// Applies the picked date, falling back to now when it is not accepted
	void updateDate() {
		// Calendar.set changes only the date fields and keeps the time of day. When isValidDate
		// rejects the date with 0, calendar is reset to now while date and dateView keep their
		// previous text.
		calendar.set(year, month, day);
		if (!DateFormatter.isValidDate(calendar, Integer.valueOf(0))) {
			calendar.setTimeInMillis(System.currentTimeMillis());
		} else {
			date = DateFormatter.formatDate(calendar);
			dateView.setText(date);
		}
	}

	/**
	 * Attaching this as the click listener also makes each view clickable, which re-enables it.
	 * The loading branch only clears clickable and leaves any listeners attached.
	 */
	void setLoading(boolean isLoading) {
		if (!isLoading) {
			loadingBar.setVisibility(View.GONE);
			courtInView.setOnClickListener(this);
			courtOutView.setOnClickListener(this);
			startView.setOnClickListener(this);
			courseChooseView.setOnClickListener(this);
		} else {
			loadingBar.setVisibility(View.VISIBLE);
			courtInView.setClickable(false);
			courtOutView.setClickable(false);
			startView.setClickable(false);
			courseChooseView.setClickable(false);
		}
	}

	/**
	 * The dialog is built on each call, so it lists the halves of the course loaded last.
	 */
	private void showCourtDialog() {
		// courtItems must be non-null here. Names are copied in list order, so a tapped position
		// in the dialog is also the index into courtItems.
		String[] courtNames = new String[courtItems.size()];
		for (int i = 0; i < this.courtItems.size(); i++) {
			CourseInfo courtItem = (CourseInfo) this.courtItems.get(i);
			courtNames[i] = courtItem.getName();
		}
		this.courtDialog = new AlertDialog.Builder(this)
				.setTitle(R.string.score_court_title)
				.setItems(courtNames, new CourtClickListener(this)).create();
		this.courtDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// The chosen city is stored in BookingStore before it is shown. If an UpdateCityTask
			// is still running, the store is updated but the label and a new task are skipped.
			if (resultCode != Activity.RESULT_CANCELED) {
				cityStore.setSelectedCity((City) data.getSerializableExtra("city"));
				if (cityStore.getSelectedCity() != null) {
					String cityId = cityStore.getSelectedCity().getServerId();
					String cityName = cityStore.getSelectedCity().getName();
					if (cityTask == null) {
						cityView.setText(cityName);
						cityTask = new UpdateCityTask(ScoreSupplementActivity.this);
						loadingBar.setVisibility(View.VISIBLE);
						// The task gets the city's server id and an empty string as its two
						// arguments, and the loading bar stays visible while it runs.
						cityTask.execute(new String[] { cityId.toString(), "" });
					}
				}
			}
			break;
		case 2:
			// The course picker leaves its choice in DataManager rather than in the returned
			// intent. Controls stay inactive while the new course's detail loads.
			if (resultCode != Activity.RESULT_CANCELED) {
				setLoading(true);
				this.course = scoreStore.getSelectedCourse();
				courseNameView.setText(course.getName());
				loadDetailTask = new LoadCourseDetailTask(this);
				loadDetailTask.execute(course.getId());
			}
			break;
		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.home:
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		case R.id.ss_city_choose:
			intent = new Intent(this, CityActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.ss_course_choose:
			intent = new Intent(this, ScoreCourseActivity.class);
			intent.putExtra("com.torvolio.gqt.SCORE_COURSE_CHOOSE",
					"com.torvolio.gqt.SCORE_COURSE_SUPPLEMENT");
			startActivityForResult(intent, 2);
			break;
		case R.id.ss_time:
			// The dialog is built once, from calendar's date at the first tap. Later taps reuse it
			// with whatever date it last held.
			if (datePickerDialog == null) {
				datePickerDialog = new DatePickerDialog(this, dateSetListener,
						calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH));
			}
			datePickerDialog.show();
			break;
		case R.id.ss_court_out:
			// courtType is 2 for the out half and 1 for the in half; it is set before the shared
			// dialog opens.
			courtType = 2;
			showCourtDialog();
			break;
		case R.id.ss_court_in:
			courtType = 1;
			showCourtDialog();
			break;
		case R.id.ss_tee_golden:
			teeColor = "golden";
			selectTee(goldenTeeView);
			break;
		case R.id.ss_tee_blue:
			teeColor = "blue";
			selectTee(blueTeeView);
			break;
		case R.id.ss_tee_white:
			teeColor = "white";
			selectTee(whiteTeeView);
			break;
		case R.id.ss_tee_red:
			teeColor = "red";
			selectTee(redTeeView);
			break;
		case R.id.ss_start:
			// The same scoreDetail instance is reused, and each start overwrites its fields. The
			// score type is set to 1. This screen is not finished, so back returns here.
			this.scoreDetail.setOutCourse(outCourse);
			this.scoreDetail.setInCourse(inCourse);
			this.scoreDetail.setTeeColor(teeColor);
			this.scoreDetail.setDate(date);
			this.scoreDetail.setMemberId(userStore.getMember().getId());
			this.scoreDetail.setScoreType(1);
			intent = new Intent(this, ScoreCardsActivity.class);
			intent.putExtra("com.torvolio.gqt.SCORE_MINE_DETAIL", scoreDetail);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_supplement);
	
		this.courseStore = CourseRepository.getInstance();
		this.userStore = AccountManager.getInstance(this);
		this.scoreStore = DataManager.getInstance(this);
		cityStore = BookingStore.getInstance(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.home).setOnClickListener(this);
		dateView = (TextView) findViewById(R.id.ss_time);
		dateView.setOnClickListener(this);
		courseNameView = (TextView) findViewById(R.id.ss_course_name);
		cityView = (TextView) findViewById(R.id.ss_city);
		courseChooseView = (RelativeLayout) findViewById(R.id.ss_course_choose);
		cityChooseView = (RelativeLayout) findViewById(R.id.ss_city_choose);
		cityChooseView.setOnClickListener(this);
		courtOutView = (TextView) findViewById(R.id.ss_court_out);
		courtInView = (TextView) findViewById(R.id.ss_court_in);
		startView = (TextView) findViewById(R.id.ss_start);
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		goldenTeeView = (ImageView) findViewById(R.id.ss_tee_golden);
		goldenTeeView.setOnClickListener(this);
		blueTeeView = (ImageView) findViewById(R.id.ss_tee_blue);
		blueTeeView.setOnClickListener(this);
		redTeeView = (ImageView) findViewById(R.id.ss_tee_red);
		redTeeView.setOnClickListener(this);
		whiteTeeView = (ImageView) findViewById(R.id.ss_tee_white);
		whiteTeeView.setOnClickListener(this);
		// Called before the half, start and course views have listeners, so they do nothing until
		// setLoading(false) attaches them.
		setLoading(true);

		cityView.setText(userStore.getLocation().getCityName());
		// A course passed in the intent is wrapped in an immutable single-item list, and only that
		// course is offered.
		Course given = (Course) getIntent().getSerializableExtra("com.torvolio.gqt.SCORE_COURSE_");
		this.courses = given != null ? Collections.singletonList(given) : courseStore.getCourses();
		// A null or empty list starts a load by the member's coordinates, passed as strings in
		// latitude then longitude order.
		if (this.courses == null || this.courses.size() == 0) {
			loadCoursesTask = new LoadCoursesTask(this);
			loadCoursesTask.execute(userStore.getLocation().getLatitude().toString(), userStore.getLocation()
					.getLongitude().toString());
		} else {
			this.bindFirstCourse();
		}
		// Default tee color is blue
		selectTee(blueTeeView);
		// Default current date
		calendar = Calendar.getInstance();
		// The date defaults to today and is shown before any picker is opened.
		calendar.setTimeInMillis(System.currentTimeMillis());
		this.date = DateFormatter.formatDate(calendar);
		dateView.setText(this.date);
		BaseActivity.addActivity(this);
	}

}
