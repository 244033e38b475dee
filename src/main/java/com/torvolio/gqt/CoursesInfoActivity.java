/*
 * Fills a details panel from the Course passed under the COURSES extra. It reads the type, path
 * length, holes, strokes and services from the course detail, and the designer, build date, area
 * and grasses from the detail's info block.
 */
package com.torvolio.gqt;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torvolio.gqt.model.Course;

import java.util.List;

public class CoursesInfoActivity extends BaseActivity {

	private Course course;
	
	private TextView typeText;
	private TextView designerText;
	private TextView buildDateText;
	private TextView squareText;
	private TextView pathLengthText;
	private TextView teeGlassText;
	private TextView pathGlassText;
	private TextView pathRecordText;
	private TextView serviceText;
	
	private ImageButton closeButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_courses_info);
		
		closeButton = (ImageButton) findViewById(R.id.ci_close);
		closeButton.setOnClickListener(new InfoCloseListener(this));
		typeText = (TextView) findViewById(R.id.ci_courses_type);
		designerText = (TextView) findViewById(R.id.ci_designer);
		buildDateText = (TextView) findViewById(R.id.ci_build_date);
		squareText = (TextView) findViewById(R.id.ci_square);
		pathLengthText = (TextView) findViewById(R.id.ci_path_length);
		teeGlassText = (TextView) findViewById(R.id.ci_tee_glass);
		pathGlassText = (TextView) findViewById(R.id.ci_path_glass);
		pathRecordText = (TextView) findViewById(R.id.ci_path_record);
		serviceText = (TextView) findViewById(R.id.ci_courses_service);
		
		Bundle bundle = getIntent().getExtras();
		course = (Course) bundle.get("com.torvolio.gqt.COURSES");
		// Nothing here is null-checked, so the caller must pass a course whose detail and info are
		// loaded. CoursesDetailActivity checks for the detail before it opens this screen.
		typeText.setText(course.getDetail().getCourseType());
		designerText.setText(course.getDetail().getInfo().getDesigner());
		buildDateText.setText(course.getDetail().getInfo().getBuildDate());
		squareText.setText(course.getDetail().getInfo().getSquare());
		pathLengthText.setText(course.getDetail().getPathLength());
		teeGlassText.setText(course.getDetail().getInfo().getTeeGrass());
		pathGlassText.setText(course.getDetail().getInfo().getPathGrass());
		// Joins holes and strokes with two unit characters. For example, 18 and 72 give "18洞72杆".
		pathRecordText.setText(course.getDetail().getHoles() + "洞" + course.getDetail().getStrokes() + "杆");
		List<String> list = course.getDetail().getServices();
		StringBuilder builder = new StringBuilder();
		for (String item : list) {
			builder.append(item).append("、");
		}
		// Each service is followed by an enumeration comma, and the last comma becomes a full
		// stop: ["A", "B"] gives "A、B、" and then "A、B。". An empty list leaves the text empty, but
		// the list itself must not be null.
		if (builder.length() > 0) {
			builder.replace(builder.length() - 1, builder.length(), "。");
		}
		serviceText.setText(builder.toString());
		addActivity(this);
	}
}
