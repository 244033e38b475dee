/*
 * Shows the member's personal messages in a list. onCreate gets the account and message managers,
 * binds the back button and the list, and starts LoadMessagesTask with the loading bar visible.
 * hideLoading and clearLoadTask let other classes in the package hide the bar and reset the task
 * field. Back leaves with a fade and slide transition.
 */
package com.torvolio.gqt;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.torvolio.gqt.manager.AccountManager;
import com.torvolio.gqt.manager.MessageManager;

import java.util.List;

public class PersonalMessageActivity extends BaseActivity implements View.OnClickListener {

	ProgressBar loadingBar;

	ListView messageList;
	List messages;
	LoadMessagesTask loadTask;
	MessageRefreshTask refreshTask;
	MessageSyncTask syncTask;
	MessageManager messageManager;
	AccountManager accountManager;
	private ImageButton backButton;
	boolean loaded = false;

	static void clearLoadTask(PersonalMessageActivity activity) {
		activity.loadTask = null;
	}

	/**
	 * Hides the loading bar.
	 */
	static void hideLoading(PersonalMessageActivity activity) {
		activity.loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Must run after super.onBackPressed(), so that the fade and slide animations replace the
		// default close transition.
		overridePendingTransition(R.anim.fade_forward, R.anim.slide_back_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				onBackPressed();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_message);
		// Uses the application context, so the manager does not hold on to this activity.
		accountManager = AccountManager.getInstance(getApplicationContext());
		messageManager = MessageManager.getInstance();
		backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		loadingBar = (ProgressBar) findViewById(R.id.message_loading);
		messageList = (ListView) findViewById(R.id.list_message);
		// Item clicks are handled by MessageItemClickListener, which receives this activity.
		messageList.setOnItemClickListener(new MessageItemClickListener(this));
		if (loadTask == null) {
			loadTask = new LoadMessagesTask(this);
			loadingBar.setVisibility(View.VISIBLE);
			loadTask.execute();
		}
		BaseActivity.addActivity(this);
	}

}
