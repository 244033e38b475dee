/*
 * Shows the facilitators offered for one tee time at a course. onCreate sets the layout, binds the
 * views and attaches a FacilitatorAdapter over an empty list. It then reads the tee time, date,
 * course name and id from the intent extras, fills the header and requests the list from
 * CourseService. The asynchronous callback hands a non-empty result to the adapter and reports
 * errors by toast. When a child started with request code ORDER returns anything but cancelled,
 * this screen also sets RESULT_OK and finishes.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.adapter.FacilitatorAdapter;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.callback.CoursesCallBack;
import com.torvolio.gqt.model.DateChose;
import com.torvolio.gqt.model.Facilitator;
import com.torvolio.gqt.model.TeeTime;
import com.torvolio.gqt.modeltype.FacilitatorsType;
import com.torvolio.gqt.services.CourseService;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.RetrofitErrorHelp;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CourseFacilitatorActivity extends BaseActivity{

	/**
	 * Request code checked in onActivityResult: a non-cancelled result for ORDER closes this
	 * screen with RESULT_OK.
	 */
	public static final int ORDER = 1;
	public static final int PLAYER = 2;

	@InjectView(R.id.top_left_btn)
	ImageView mLeftBtn;
	@InjectView(R.id.play_date)
	TextView tvPlayDate;
	@InjectView(R.id.top_title_view)
	TextView mTopTitle;
	@InjectView(R.id.listview)
	ListView mListView;
	@InjectView(R.id.course_name)
	TextView tvCourseName;

	private TeeTime teeTime;
	private DateChose dateChose;
	private String courseName;
	private String courseId;
	private CourseService mCourseService;
	private FacilitatorAdapter adapter;

	private ArrayList<Facilitator> facilitators;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_facilitator_choose);
		ButterKnife.inject(this);
		addActivity(this);

		mCourseService = ApiServices.getsCourseService();
		Bundle b = getIntent().getExtras();
		// The adapter starts on an empty list, so the ListView has an adapter before the request
		// returns.
		facilitators = new ArrayList<Facilitator>();
		adapter = new FacilitatorAdapter(this, facilitators);
		mListView.setAdapter(adapter);

		// updateView and loadData dereference teeTime and dateChose, so both run only when extras
		// are present.
		if (b != null) {
			teeTime = (TeeTime) b.get("tee");
			courseName = b.getString("courseName");
			dateChose = (DateChose) b.get("date");
			courseId = b.getString("courseId");

			updateView();
			loadData();

		}

	}



	private void loadData() {
		// Both callback paths hide this dialog, whether the request succeeds or fails.
		DialogUtils.showProgressDialog(this, "数据加载中...");
		// The call sends both the intent's courseId and the tee time's own course id, along with
		// the chosen date string.
		mCourseService.loadTeeFacilitator(courseId, teeTime.getTtId(), teeTime.getCourseId(),dateChose.getDate(), new CoursesCallBack<FacilitatorsType>(null) {

			@Override
			public void success(FacilitatorsType data, Response response) {
				DialogUtils.hideProgressDialog();
				if (data.isResult()) {
					Toast.makeText(CourseFacilitatorActivity.this, "数据加载成功！", Toast.LENGTH_SHORT).show();

					// A null or empty list leaves the adapter's current rows in place.
					if (data.getFacilitators() != null && data.getFacilitators().size() > 0) {
						facilitators   = data.getFacilitators();
						adapter.setData(facilitators);
						adapter.notifyDataSetChanged();
					}
				} else {
					Toast.makeText(CourseFacilitatorActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void failure(RetrofitError error) {
				DialogUtils.hideProgressDialog();
				String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
				Toast.makeText(CourseFacilitatorActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 初始化view信息。
	 */
	private void updateView() {


		// The tee time's course sub-name is dropped when it is empty or the literal text "null".
		// Otherwise it follows courseName after a space, so "A" and "B" give "A B". String.valueOf
		// turns a null courseName into "null".
		if (TextUtils.isEmpty(teeTime.getCourseNAME())||teeTime.getCourseNAME().equals("null")) {
			tvCourseName.setText(courseName);
		} else {
			tvCourseName.setText(new StringBuilder(String.valueOf(courseName)).append(" ").append(teeTime.getCourseNAME()).toString());
		}

		// The date must split into three parts on dashes, and the tee date-time must contain a
		// space. For example, Y-M-D with weekday W and date-time "Y-M-D T" give "M-D(W) T". Fewer
		// parts throw ArrayIndexOutOfBoundsException.
		String[] dateStrings = dateChose.getDate().split("-");
		tvPlayDate.setText(new StringBuilder(dateStrings[1]).append("-").append(dateStrings[2]).append("(").append(dateChose.getWeekDay()).append(")").append(" ").append(teeTime.getDateTime().split(" ")[1]).toString());
	}


	@Override
	protected void initViews () {
		super.initViews();
		mTopTitle.setText(getResources().getString(R.string.facilitator_choose));
		mLeftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
				finish();
			}
		});

	}

	public TeeTime getTeeTime() {
		return teeTime;
	}

	public void setTeeTime(TeeTime teeTime) {
		this.teeTime = teeTime;
	}

	public DateChose getDateChose() {
		return dateChose;
	}

	public void setDateChose(DateChose dateChose) {
		this.dateChose = dateChose;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled child leaves this screen open.
		if (resultCode == RESULT_CANCELED) {
			return;
		}

		// Only ORDER is acted on. This screen passes RESULT_OK one level up to its own caller and
		// closes, so both screens leave together.
		switch (requestCode) {
		case ORDER:
			setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}
	}
}
