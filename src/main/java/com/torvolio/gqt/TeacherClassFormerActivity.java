/*
 * Hosts two fragment tabs, ClassStartFragment and ClassEndFragment, for the value of the "id"
 * extra, with two top buttons switching between them. onCreate binds the views, reads the id,
 * wires the listeners through initEvent, records the activity in sInstance and opens tab 0.
 * switchTab reuses a fragment found by its tag or creates one from the id, highlights the matching
 * button, and hands the fragment to addToContent unless it is already resumed. Other code can
 * reach the live activity through getInstance and change the tab with switchView.
 */
package com.torvolio.gqt;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torvolio.gqt.activity.base.BaseFragmentActivity;
import com.torvolio.gqt.fragment.ClassEndFragment;
import com.torvolio.gqt.fragment.ClassStartFragment;

/**
 * 
 * @Description:教练课程
 *
 */
public class TeacherClassFormerActivity extends BaseFragmentActivity implements View.OnClickListener {

	@InjectView(R.id.top_title_view)
	TextView mTopTitle;

	@InjectView(R.id.top_left_btn)
	ImageView mLeftBtn;
	@InjectView(R.id.class_start)
	Button btnStart;
	@InjectView(R.id.class_end)
	Button btnEnd;

	/**
	 * Null when the activity starts without extras; passed unchanged to both fragments'
	 * newInstance.
	 */
	private String id;
	/**
	 * Holds the most recently created instance. getInstance returns null until the first onCreate
	 * and once that instance is destroyed.
	 */
	private static TeacherClassFormerActivity sInstance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_class_former);
		ButterKnife.inject(this);
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			id = extras.getString("id");
		}
		initEvent();
		sInstance = this;
		switchTab(0);
	}
	
	public static TeacherClassFormerActivity getInstance(){
		return sInstance;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the reference only while it still points at this activity, so destroying an older
		// instance does not erase a newer one.
		if (sInstance == this) {
			sInstance = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn:
			onBackPressed();
			finish();
			break;
		case R.id.class_start:
			switchTab(0);
			break;
		case R.id.class_end:
			switchTab(1);
			break;
		default:
			break;
		}
	}

	private void initEvent() {
		mTopTitle.setText("教练课程");
		mLeftBtn.setOnClickListener(this);
		btnEnd.setOnClickListener(this);
		btnStart.setOnClickListener(this);
	}

	/**
	 * An index other than 0 or 1 leaves tab null, so nothing is replaced and the buttons keep
	 * their state.
	 */
	@SuppressLint("NewApi")
	private void switchTab(int tabIndex) {
		Fragment tab = null;
		String tag = "";
		switch (tabIndex) {

		case 0:
			tab = getSupportFragmentManager().findFragmentByTag(
					ClassStartFragment.TAG);
			if (tab == null) {
				tab = ClassStartFragment.newInstance(id);
			}
			// A resumed fragment is already on screen, so the replace is skipped while the button
			// highlight is still refreshed.
			if (tab.isResumed()) {
				tab = null;
			}
			tag = ClassStartFragment.TAG;
			topBtnSelected(btnStart);
			break;
		case 1:
			tab = getSupportFragmentManager().findFragmentByTag(
					ClassEndFragment.TAG);
			if (tab == null) {
				tab = ClassEndFragment.newInstance(id);
			}
			if (tab.isResumed()) {
				tab = null;
			}
			tag = ClassEndFragment.TAG;
			topBtnSelected(btnEnd);
			break;

		}
		if (tab != null) {
			addToContent(tab, tag);
		}

	}

	public void addToContent(Fragment fragment, String tag) {
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		// replace swaps out the fragment currently in the content area, so a single tab is shown
		// there at a time.
		ft.replace(R.id.sign_fragment_content, fragment, tag);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.commit();
	}

	public void switchView(int index) {
		switchTab(index);
	}

	/**
	 * Selects the given button and colours it green, and gives the other one the white text
	 * colour; a button that is neither one deselects both.
	 */
	public void topBtnSelected(Button btn) {
		btnEnd.setSelected(btnEnd == btn);
		btnEnd.setTextColor(btnEnd == btn ? getResources().getColor(
				R.color.color_green) : getResources().getColor(
				R.color.white_text));
		btnStart.setSelected(btnStart == btn);
		btnStart.setTextColor(btnStart == btn ? getResources().getColor(
				R.color.color_green) : getResources().getColor(
				R.color.white_text));

	}

}
