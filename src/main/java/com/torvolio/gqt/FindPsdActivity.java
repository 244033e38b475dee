/*
 * Requests a password reset for a user name. OK goes through ResetClickListener and back goes
 * through FindPsdBackListener, and both are given this activity. attemptReset validates the name,
 * shows the loading bar and runs ResetTask.
 */
package com.torvolio.gqt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvolio.gqt.manager.AccountManager;

public class FindPsdActivity extends BaseActivity {
	String userName;
	AccountManager userManager;
	EditText userNameInput;
	private ImageButton backButton;
	private TextView okView;

	ResetTask resetTask;
	ProgressBar loadingBar;

	// Validates the user name and starts the reset task unless one is already running
	void attemptReset() {
		// A task that is already set means a reset was started, so a repeated press is ignored.
		if (resetTask != null) {
			return;
		}
		// Clears the error left by an earlier attempt before checking again.
		userNameInput.setError(null);
		userName = userNameInput.getText().toString();
		boolean cancel = false;
		View focusView = null;
		if (TextUtils.isEmpty(userName)) {
			userNameInput.setError(getString(R.string.error_field_required));
			focusView = userNameInput;
			cancel = true;
		}
		if (cancel) {
			focusView.requestFocus();
		} else {
			loadingBar.setVisibility(View.VISIBLE);
			resetTask = new ResetTask(this);
			// The task takes no input argument, and the name stays in the userName field.
			resetTask.execute((Void) null);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the back transition after the activity starts finishing.
		overridePendingTransition(R.anim.a_back_b_of_in_1,
				R.anim.a_back_b_of_out_1);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_find_psd);
		userNameInput = (EditText) findViewById(R.id.find_pws_userName);
		okView = (TextView)findViewById(R.id.ok);
		backButton = (ImageButton)findViewById(R.id.back);
		loadingBar = (ProgressBar)findViewById(R.id.find_loading);
		
		userManager = AccountManager.getInstance(this);
		backButton.setOnClickListener(new FindPsdBackListener(this));
		okView.setOnClickListener(new ResetClickListener(this));
		addActivity(this);
	}
}
