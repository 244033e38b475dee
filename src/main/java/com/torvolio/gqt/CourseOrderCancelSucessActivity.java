/*
 * Shows a confirmation screen after a course-order refund request and leads on to that order's
 * detail screen. onCreate binds the views, registers the activity through addActivity and reads
 * the CourseOrderRefund passed as the "order" extra. initViews hides the back icon and sets the
 * title. Both submit and the back key return RESULT_OK to the caller. Only submit also opens
 * CourseOrderCancelDetailActivity with the same order before finishing.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.model.CourseOrderRefund;

public class CourseOrderCancelSucessActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.btn_submit)
	Button btnSubmit;
	private CourseOrderRefund order;
	@InjectView(R.id.top_title_view)
	TextView mTopTitle;
	@InjectView(R.id.top_left_btn)
	ImageView mLeftBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_order_cancel_sucess);

		ButterKnife.inject(this);
		addActivity(this);
		
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			// order stays null when no extras arrive, and that null is passed on unchanged as the
			// detail screen's "order" extra.
			order = (CourseOrderRefund) bundle.get("order");
		}
		
		btnSubmit.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		mLeftBtn.setVisibility(View.INVISIBLE);
		mTopTitle.setText("申请退款");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			setResult(RESULT_OK);
			Intent intent = new Intent(this, CourseOrderCancelDetailActivity.class);
			intent.putExtra("order", order);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back reports the same RESULT_OK as submit, so the caller cannot tell them apart by
		// result code alone.
		setResult(RESULT_OK);
		finish();
	}
	
	
}
