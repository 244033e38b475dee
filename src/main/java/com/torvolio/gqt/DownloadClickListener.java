/*
 * Tap handler on the article detail screen that hands a fixed web page to the system as a view
 * intent.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The download icon under an article opens the download page of the reading app.
 */
final class DownloadClickListener implements View.OnClickListener {

	/**
	 * Opened by whatever app handles ACTION_VIEW for a web address.
	 */
	static final String DOWNLOAD_URL = "http://download.example/iread/download/";

	private final ArticleDetailActivity activity;

	DownloadClickListener(ArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DOWNLOAD_URL)));
	}
}
