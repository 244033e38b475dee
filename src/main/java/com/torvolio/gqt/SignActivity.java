/*
 * Hosts four tabs (remark, record, talent and course) in one fragment container. onCreate logs an
 * analytics event, marks the remark button selected and shows tab 0 through showTab. Each button
 * gets its own listener object built with this activity.
 */
package com.torvolio.gqt;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;

import com.umeng.analytics.MobclickAgent;
import com.torvolio.gqt.fragment.CourseFragment;
import com.torvolio.gqt.fragment.RecordFragement;
import com.torvolio.gqt.fragment.RemarkFragment;
import com.torvolio.gqt.fragment.TalentFragment;

public class SignActivity extends BaseActivity {

	// Four Tab Button
	ImageButton remarkButton;
	ImageButton recordButton;
	ImageButton talentButton;
	ImageButton courseButton;
	// Current Selected Tab
	int selectedTab = 0;
	// Current Fragment
	private Fragment currentFragment;
	// Four Fragment
	private RemarkFragment remarkFragment;
	private RecordFragement recordFragment;
	private TalentFragment talentFragment;
	private CourseFragment courseFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Records the gqt_sign event with the Umeng analytics agent before the layout is set.
		MobclickAgent.onEvent(this, "gqt_sign");
		setContentView(R.layout.activity_sign);
		remarkButton = (ImageButton) findViewById(R.id.sign_remark);
		recordButton = (ImageButton) findViewById(R.id.sign_record);
		talentButton = (ImageButton) findViewById(R.id.sign_talent);
		courseButton = (ImageButton) findViewById(R.id.sign_course);
		// Marked selected by hand so the button matches tab 0, which is shown next.
		remarkButton.setSelected(true);
		showTab(selectedTab);
		remarkButton.setOnClickListener(new RemarkTabClickListener(this));
		recordButton.setOnClickListener(new RecordTabClickListener(this));
		talentButton.setOnClickListener(new TalentTabClickListener(this));
		courseButton.setOnClickListener(new CourseTabClickListener(this));
		BaseActivity.addActivity(this);
	}

	/**
	 * Fragments are created on first use and then reused. A tabNum outside 0 to 3 leaves fragment
	 * null. add is used while the container is empty and replace after that.
	 */
	void showTab(int tabNum) {
		Fragment fragment = null;
		switch (tabNum) {
		case 0:
			if (this.remarkFragment == null) {
				this.remarkFragment = new RemarkFragment();
			}
			fragment = this.remarkFragment;
			break;
		case 1:
			if (this.recordFragment == null) {
				this.recordFragment = new RecordFragement();
			}
			fragment = this.recordFragment;
			break;
		case 2:
			if (this.talentFragment == null) {
				this.talentFragment = new TalentFragment();
			}
			fragment = this.talentFragment;
			break;
		case 3:
			if (this.courseFragment == null) {
				this.courseFragment = new CourseFragment();
			}
			fragment = this.courseFragment;
			break;
		}
		// A new transaction is started on every call. What is in the container is read from the
		// fragment manager, not from the fragment last shown.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		this.currentFragment = getSupportFragmentManager()
				.findFragmentById(R.id.sign_fragment_content);
		if (this.currentFragment == null) {
			ft.add(R.id.sign_fragment_content, fragment);
		} else {
			ft.replace(R.id.sign_fragment_content, fragment);
		}
		// Allows the commit even after state has been saved, with the risk that this change is
		// lost if the activity is later restored.
		ft.commitAllowingStateLoss();
	}
}
