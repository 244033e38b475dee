/*
 * Lets the signed-in user type feedback and submits it through FeedbackTask with the user's id and
 * the text. The OK button and the back button share this activity's onClick. The user is looked up
 * once in onCreate, and a CommentWatcher built with this activity is attached to the input.
 */
package com.torvolio.gqt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvolio.gqt.manager.AccountManager;
import com.torvolio.gqt.manager.DataCache;
import com.torvolio.gqt.model.User;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
	private ImageView back;
	private TextView okView;
	DataCache store;
	private User user;
	private AccountManager userManager;
	int maxLength = 140;// 最大字数限制
	FeedbackTask submitTask;
	EditText commentInput;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The exit animation is applied after the activity has begun finishing.
		overridePendingTransition(R.anim.fade_forward, R.anim.slide_back_out);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok:
			Boolean cancel = false;
			View focusView = null;// 错误信息焦点View
			String content = commentInput.getText().toString();
			// Empty text marks the field with an error and moves focus to it instead of
			// submitting.
			if (TextUtils.isEmpty(content)) {// 是否为空
				commentInput
						.setError(getString(R.string.error_field_required));
				focusView = commentInput;
				cancel = true;
			}
			if (cancel) {
				focusView.requestFocus();
			} else {
				// Without a current user or a user id, the press does nothing and shows no
				// message.
				if (user != null && user.getUserId() != null) {
					if (!commentInput.getText().toString().equals("")) {
						// Only the first valid press starts a submission. submitTask is never
						// cleared in this class, so later presses are ignored.
						if (submitTask == null) {
							submitTask = new FeedbackTask(this);
							submitTask.execute(user.getUserId().toString(),
									commentInput.getText().toString());
						}
					} else {
						Toast.makeText(getApplicationContext(), "反馈意见不能为空！",
								Toast.LENGTH_SHORT).show();
					}
				}

			}
			break;
		case R.id.back:
			onBackPressed();
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		okView = (TextView) findViewById(R.id.ok);
		back = (ImageView) findViewById(R.id.back);
		commentInput = (EditText) findViewById(R.id.edit_commit);
		store = DataCache.getInstance();
		
		back.setOnClickListener(this);
		okView.setOnClickListener(this);
		userManager = AccountManager.getInstance(getApplicationContext());
		// The user is read only once, so a sign-in that happens while this screen is open is not
		// seen.
		user = userManager.getCurrentUser();
		commentInput.addTextChangedListener(new CommentWatcher(this));
		addActivity(this);
	}
}
