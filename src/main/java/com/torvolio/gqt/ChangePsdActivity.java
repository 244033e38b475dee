/*
 * Lets the signed-in user change their password. The save button and the editor action on the
 * confirm field both lead to attemptChangePassword. It validates the three inputs and, if they
 * pass, shows a spinner and starts a ChangePasswordTask. The entered old and new passwords are
 * kept in package-visible fields before the task starts.
 */
package com.torvolio.gqt;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torvolio.gqt.manager.AccountManager;

public class ChangePsdActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private TextView saveButton;

	AccountManager session;
	TextView oldPsdInput;
	TextView newPsdInput;
	TextView confirmPsdInput;

	String oldPsd;
	String newPsd;
	private String confirmPsd;

	ChangePasswordTask changeTask;

	ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_psd);

		session = AccountManager.getInstance(this);

		backButton = (ImageButton) findViewById(R.id.back);
		saveButton = (TextView) findViewById(R.id.save);

		oldPsdInput = (TextView) findViewById(R.id.old_psd);
		newPsdInput = (TextView) findViewById(R.id.new_psd);
		confirmPsdInput = (TextView) findViewById(R.id.confirm_psd);

		confirmPsdInput.setOnEditorActionListener(new ConfirmPsdEditorActionListener(this));

		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);

		BaseActivity.addActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save:
			attemptChangePassword();
			break;
		case R.id.back:
			onBackPressed();
			break;
		}
	}

	/**
	 * The checks are an else-if chain, so only the first failure is flagged: new empty, then old
	 * empty, then a mismatch, then length. For example, if both new and old are empty, only the
	 * new field gets an error. With "12345" in both new fields, the length check fails.
	 */
	final void attemptChangePassword() {
		oldPsd = oldPsdInput.getText().toString();
		newPsd = newPsdInput.getText().toString();
		confirmPsd = confirmPsdInput.getText().toString();

		boolean cancel = false;
		View focusView = null;

		oldPsdInput.setError(null);
		newPsdInput.setError(null);
		confirmPsdInput.setError(null);

		if (TextUtils.isEmpty(newPsd)) {
			newPsdInput.setError(getString(R.string.error_field_required));
			focusView = newPsdInput;
			cancel = true;
		} else if (TextUtils.isEmpty(oldPsd)) {
			oldPsdInput.setError(getString(R.string.error_field_required));
			focusView = oldPsdInput;
			cancel = true;
		} else if (!newPsd.equals(confirmPsd)) {
			confirmPsdInput
					.setError(getString(R.string.error_notsame_password));
			focusView = confirmPsdInput;
			cancel = true;
		} else if (newPsd.length() < 6) {
			newPsdInput.setError(getString(R.string.error_invalid_password));
			focusView = newPsdInput;
			cancel = true;
		}

		// 验证不通过则设置焦点
		if (cancel) {
			focusView.requestFocus();
		} else if (changeTask == null) {
			// 验证通过则提交请求
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(ChangePsdActivity.this);
			}
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(true);
			progressDialog.setMessage("请稍侯...");
			progressDialog.show();
			// 修改请求
			changeTask = new ChangePasswordTask(this);
			// The task gets no arguments; oldPsd and newPsd are set above before it runs.
			changeTask.execute();
		}
	}
}
