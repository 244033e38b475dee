/*
 * Shows one of two about pages: onCreate reads the integer extra com.torvolio.gqt.ABOUT_TYPE, sets
 * the title, name and link texts from string resources, and fills the content view with a raw text
 * resource read through readStream. The back image calls onBackPressed through onClick. Once its
 * views are set, the activity adds itself to BaseActivity's shared list.
 */
package com.torvolio.gqt;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class AboutInfoActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private TextView contentText;
	private TextView titleText;
	private TextView nameText;
	private TextView linkText;

	/**
	 * Reads the whole stream as UTF-8 text and ends every line with "\n", so "a\r\nb" comes back
	 * as "a\nb\n". On a read error it returns whatever was read before the error. The stream is
	 * closed.
	 */
	private static String readStream(InputStream is) {
		InputStreamReader isr = null;
		try {
			isr = new InputStreamReader(is, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		BufferedReader br = new BufferedReader(isr);
		String line = "";
		StringBuffer sbuf = new StringBuffer("");
		try {
			// readLine drops the line terminator, so the next line appends a single \n in its
			// place; the loop ends when readLine returns null at the end of the stream.
			while (null != (line = br.readLine())) {
				sbuf.append(line);
				sbuf.append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sbuf.toString();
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
		setContentView(R.layout.about_us_tyt);
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		contentText = (TextView) findViewById(R.id.txt_tyt);
		titleText = (TextView) findViewById(R.id.title);
		nameText = (TextView) findViewById(R.id.about_name);
		linkText = (TextView) findViewById(R.id.about_link);

		Bundle extras = getIntent().getExtras();
		// Only the value 1 selects the info resource; 2, a missing key (getInt then gives 0) or
		// any other number falls through to the golfton branch.
		int type = extras.getInt("com.torvolio.gqt.ABOUT_TYPE");
		InputStream is;
		if (type == 1) {
			titleText.setText(R.string.item_about_tyt);
			nameText.setText(R.string.item_about_tyt);
			linkText.setText(R.string.link_tyt);
			is = getResources().openRawResource(R.raw.info);
			contentText.setText(readStream(is));
		} else {
			titleText.setText(R.string.item_about_gqt);
			nameText.setText(R.string.item_about_gqt);
			linkText.setText(R.string.link_golfton);
			is = getResources().openRawResource(R.raw.golfton);
			contentText.setText(readStream(is));
		}
		// This registration pairs with the removal in BaseActivity.onDestroy, so the shared list
		// holds the activity only while it exists.
		BaseActivity.addActivity(this);
	}
}
