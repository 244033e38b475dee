/*
 * Displays the raw HTML resource rule in a WebView built in code, which becomes the whole content
 * view; a read error is only logged and the WebView is still shown.
 */
package com.torvolio.gqt;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;

public class AgreementActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WebView mWebView = new WebView(this);
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");
		mWebView.setBackgroundColor(getResources().getColor(R.color.bg_lighter_gray));

		try {
			InputStream inputStream = getResources().openRawResource(R.raw.rule);

			// The buffer is sized from available() and filled with one read; new String below
			// decodes it with the platform default charset.
			byte[] buffer = new byte[inputStream.available()];
			inputStream.read(buffer);
			inputStream.close();
			String content = new String(buffer);
			mWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

		} catch (IOException e) {
			Log.e("AgreementActivity", "IOException", e);
		}

		setContentView(mWebView);
		BaseActivity.addActivity(this);
	}
}
