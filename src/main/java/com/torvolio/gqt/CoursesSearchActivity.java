/*
 * Collects a search keyword, stores it on the shared CourseRepository and returns RESULT_OK to the
 * screen that opened this one. Empty input instead shows a required-field error on the keyword
 * box.
 */
package com.torvolio.gqt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torvolio.gqt.manager.CourseRepository;

public class CoursesSearchActivity extends BaseActivity {

	String keyword;
	CourseRepository courseManager;
	
	EditText keywordEdit;
	private TextView submitButton;
	private ImageButton closeButton;
	
	// Checks that a keyword was entered, hands it to the repository and closes the screen
	void attemptSearch() {
		// Clears any previous error first, so a valid retry does not keep showing it.
		keywordEdit.setError(null);
		keyword = keywordEdit.getText().toString();
		boolean cancel = false;
		keywordEdit.requestFocus();
		// TextUtils.isEmpty rejects only null or zero-length text, so a keyword made of spaces
		// passes.
		if (TextUtils.isEmpty(keyword)) {
			keywordEdit.setError(getString(R.string.error_field_required));
			cancel = true;
		}
		if (cancel) {
			keywordEdit.requestFocus();
		} else {
			courseManager.setKeyword(keyword);
			// The result is set before leaving, so the launching screen receives RESULT_OK
			// together with the keyword the repository now holds.
			setResult(RESULT_OK);
			onBackPressed();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested after the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MobclickAgent.onEvent(this, "gqt_search");
		setContentView(R.layout.activity_courses_search);
		
		courseManager = CourseRepository.getInstance();
		keywordEdit = (EditText) findViewById(R.id.cs_keyword);
		submitButton = (TextView) findViewById(R.id.cs_submit);
		submitButton.setOnClickListener(new SearchSubmitListener(this));
		closeButton = (ImageButton) findViewById(R.id.cs_close);
		closeButton.setOnClickListener(new SearchCloseListener(this));
		
		addActivity(this);
	}
}
