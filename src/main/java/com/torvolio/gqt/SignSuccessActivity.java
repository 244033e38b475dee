/*
 * Shown after a successful check-in at a course. It reads the course id and name from the intent
 * extras, shows a confirmation line, and loads that course's remarks into a pull-to-refresh list.
 * loadRemarks starts LoadRemarksTask with the course id, a page size of 10 and a page index. The
 * feedback button opens a dialog whose submit listener is given the text field. RemarkStore is a
 * shared instance that is reset on each create.
 */
package com.torvolio.gqt;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvolio.gqt.manager.AccountManager;
import com.torvolio.gqt.manager.RemarkStore;
import com.torvolio.gqt.model.FeedbackRequest;

import java.util.List;

public class SignSuccessActivity extends BaseActivity implements
		View.OnClickListener {

	// Back
	private ImageButton backButton;
	// Home
	private ImageButton homeButton;
	// Feedback Button
	private ImageView feedbackButton;
	// Course Name
	private TextView courseNameView;
	// Current Page Number
	private Integer pageIndex = 1;
	// Page Size
	private Integer pageSize = 10;
	// Feedback Count
	TextView feedbackCountView;
	// Pull To Refresh ListView
	PullToRefreshListView refreshList;
	// Inner ListView of the refresh list
	ListView listView;
	// Feedback Total
	Integer feedbackTotal;
	// Remarks
	List remarks;
	// Data Store
	RemarkStore remarkStore;
	// Remark Request Task
	LoadRemarksTask loadTask;
	// Remark Submit Task
	SubmitRemarkTask submitTask;
	// Refresh Task
	RefreshRemarksTask refreshTask;

	// Course Id
	Long courseId;
	// Course Name
	private String courseName;
	// User Manager
	AccountManager userStore;

	// Submit Remark
	FeedbackRequest remark;

	// Feedback Dialog
	AlertDialog feedbackDialog;

	ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Runs only while no load is in flight; otherwise the call is ignored, including the page
	 * step. A refresh keeps pageIndex, and a plain load steps it first, so from 1 the next plain
	 * load asks for page 2. Arguments are passed as strings in the order course id, page size,
	 * page index.
	 */
	void loadRemarks(boolean isRefresh) {
		if (this.loadTask == null) {
			this.loadTask = new LoadRemarksTask(this);
			if (!isRefresh) {
				this.pageIndex += 1;
			}
			this.loadTask.execute(courseId.toString(), pageSize.toString(),
					pageIndex.toString());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.remark_success_back:
			onBackPressed();
			break;
		case R.id.remark_success_home:
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		case R.id.remark_success_feedback:
			// The dialog view is inflated fresh on each tap, so text typed earlier is not kept.
			View dialogView = LayoutInflater.from(this).inflate(
					R.layout.view_remark_success, null);
			final EditText remarkInput = ((EditText) dialogView
					.findViewById(R.id.remark_success_view_remark));
			remarkInput.setError(null);
			dialogView.findViewById(R.id.remark_success_view_remark_submit)
					.setOnClickListener(new FeedbackSubmitListener(this,
							remarkInput));
			// The dialog is kept in feedbackDialog. This case then falls through to default, which
			// only breaks.
			feedbackDialog = new AlertDialog.Builder(this).setView(dialogView)
					.show();
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_success);
		userStore = AccountManager.getInstance(this);
		remarkStore = RemarkStore.getInstance();
		// The shared remark store is reset before this screen's first load.
		remarkStore.reset();
		backButton = (ImageButton) findViewById(R.id.remark_success_back);
		backButton.setOnClickListener(this);
		homeButton = (ImageButton) findViewById(R.id.remark_success_home);
		homeButton.setOnClickListener(this);
		courseNameView = (TextView) findViewById(R.id.remark_success_course);
		feedbackCountView = (TextView) findViewById(R.id.remark_success_feedback_count);
		feedbackButton = (ImageView) findViewById(R.id.remark_success_feedback);
		feedbackButton.setOnClickListener(this);
		this.refreshList = ((PullToRefreshListView) findViewById(R.id.remark_success_list));
		refreshList
				.setOnRefreshListener(new RemarkRefreshListener(
						this));
		this.listView = this.refreshList.getRefreshableView();

		Bundle args = getIntent().getExtras();
		if (args != null) {
			// getLong returns 0 when the bundle exists but the key is absent. Both fields stay
			// null only when there are no extras at all.
			courseId = args.getLong("com.torvolio.gqt.COURSES_ID");
			courseName = args.getString("com.torvolio.gqt.COURSES_NAME");
		}
		// The confirmation sentence is built with the course name inserted into it.
		courseNameView.setText("亲~ 您已经在" + courseName + "成功T到！");
		// The first load is a refresh, so pageIndex stays 1 and page 1 is requested.
		loadRemarks(true);
		BaseActivity.addActivity(this);
	}

}
