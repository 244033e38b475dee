package com.torvolio.gqt;

import android.support.v4.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;

public class BaseActivity extends FragmentActivity {
	/**
	 * Each subclass adds itself in its onCreate; onDestroy below removes it again.
	 */
	public static final LinkedList activities = new LinkedList();

	public static void addActivity(BaseActivity activity) {
		activities.add(activity);
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activities.remove(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// onPause here and onResume below run for every subclass, paired by lifecycle.
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
