/*
 * Shows a course's name and its introduction, with the intro's HTML markup rendered as styled
 * text. The course must arrive under the COURSES extra with its detail and info loaded, which
 * CoursesDetailActivity checks before it opens this screen.
 */
package com.torvolio.gqt;

import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torvolio.gqt.model.Course;

public class CoursesIntroActivity extends BaseActivity {

	private Course course;
	private TextView nameText;
	private TextView introText;
	private ImageButton closeButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_courses_intro);
		
		closeButton = (ImageButton) findViewById(R.id.cintro_close);
		closeButton.setOnClickListener(new IntroCloseListener(this));
		nameText = (TextView) findViewById(R.id.cintro_courses_name);
		introText = (TextView) findViewById(R.id.cintro_courses_intro);
		Bundle bundle = getIntent().getExtras();
		course = (Course) bundle.get("com.torvolio.gqt.COURSES");
		nameText.setText(course.getName());
		// Html.fromHtml turns tags such as b or br into spans and line breaks instead of showing
		// them as text.
		introText.setText(Html.fromHtml(course.getDetail().getInfo().getIntro()));
		addActivity(this);
	}
}
