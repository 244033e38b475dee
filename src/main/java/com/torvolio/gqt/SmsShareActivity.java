/*
 * Sends a share SMS to a phone number the member types. Pressing ok shows a spinner dialog and
 * starts SendSmsTask with the member id and the number. ShareManager.sendSms runs in the
 * background; on true the screen finishes with RESULT_OK, and on false it stays open with the
 * number still entered.
 */
package com.torvolio.gqt;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvolio.gqt.manager.AccountManager;
import com.torvolio.gqt.manager.ShareManager;
import com.torvolio.gqt.model.Member;

public class SmsShareActivity extends BaseActivity implements View.OnClickListener {
	ShareManager shareManager;
	private ImageView backButton;
	private ImageView homeButton;
	private TextView okButton;
	private EditText phoneInput;
	private AccountManager userStore;
	private Member currentMember;
	SendSmsTask sendTask;
	
	ProgressDialog progressDialog = null;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.ok:
			// Only one send runs at a time. Extra taps are ignored until onPostExecute clears
			// sendTask.
			if (sendTask == null) {
				// The progress dialog is created once and reused for later sends.
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(this);
				}
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setIndeterminate(false);
				// Cancelling the dialog only hides it. The task keeps running, and sendTask stays
				// set until it finishes.
				progressDialog.setCancelable(true);
				progressDialog.setMessage("请稍侯...");
				progressDialog.show();
				sendTask = new SendSmsTask();
				// The member id and the number go to the task as typed, in that order.
				sendTask.execute(currentMember.getId().toString(), phoneInput.getText().toString());
			}
			break;
		case R.id.home:
			// Starts MainActivity with CLEAR_TOP without calling finish here.
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sms_share);
		this.backButton = (ImageView) findViewById(R.id.back);
		this.homeButton = (ImageView) findViewById(R.id.home);
		this.okButton = (TextView) findViewById(R.id.ok);
		this.phoneInput = (EditText) findViewById(R.id.phone);
		this.backButton.setOnClickListener(this);
		this.homeButton.setOnClickListener(this);
		this.okButton.setOnClickListener(this);
		this.shareManager = ShareManager.getInstance();
		this.userStore = AccountManager.getInstance(this.getApplicationContext());
		// The member is read once at creation, and its id is used for every send.
		this.currentMember = userStore.getMember();
		BaseActivity.addActivity(this);
	}

	// Sends the share message to the entered phone number in the background
	public class SendSmsTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			return shareManager.sendSms(params[0], params[1]);
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			// The dialog is dismissed and the guard cleared before the result is checked, so a
			// failed send lets the user try again.
			progressDialog.dismiss();
			sendTask = null;
			if (result) {
				setResult(Activity.RESULT_OK);
				finish();
			}
		}
		
	}
}
