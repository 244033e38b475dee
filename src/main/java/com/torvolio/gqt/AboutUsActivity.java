/*
 * Menu screen with two entries that each open AboutInfoActivity with a different ABOUT_TYPE extra,
 * plus a back image; all three views share the single onClick handler, which dispatches on view
 * id.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout tytItem;
	private RelativeLayout gqtItem;
	private ImageView backButton;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super.onBackPressed so the exit uses the fade and slide-out animations
		// instead of the default transition.
		overridePendingTransition(R.anim.fade_forward, R.anim.slide_back_out);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.item_about_tyt:
			intent = new Intent(this, AboutInfoActivity.class);
			// 1 selects the info page; AboutInfoActivity treats the 2 below, like any value but 1,
			// as the golfton page.
			intent.putExtra("com.torvolio.gqt.ABOUT_TYPE", 1);
			startActivity(intent);
			break;
		case R.id.item_about_gqt:
			intent = new Intent(this, AboutInfoActivity.class);
			intent.putExtra("com.torvolio.gqt.ABOUT_TYPE", 2);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);

		gqtItem = (RelativeLayout) findViewById(R.id.item_about_gqt);
		tytItem = (RelativeLayout) findViewById(R.id.item_about_tyt);
		backButton = (ImageView) findViewById(R.id.back);

		gqtItem.setOnClickListener(this);
		tytItem.setOnClickListener(this);
		backButton.setOnClickListener(this);
		BaseActivity.addActivity(this);
	}
}
