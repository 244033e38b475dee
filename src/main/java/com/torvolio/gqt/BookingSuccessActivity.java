/*
 * Shows the booking success screen, hooks the bs_back and bs_list views to their click listeners,
 * and registers the activity with BaseActivity.
 */
package com.torvolio.gqt;

import android.os.Bundle;

public class BookingSuccessActivity extends BaseActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_booking_success);
		
		findViewById(R.id.bs_back).setOnClickListener(new SuccessBackClickListener(this));
		findViewById(R.id.bs_list).setOnClickListener(new SuccessListClickListener(this));
		BaseActivity.addActivity(this);
	}
}
