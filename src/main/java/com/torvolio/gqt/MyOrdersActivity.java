/*
 * Shows the member's booking orders. If no member is signed in, it first opens LoginActivity for a
 * result and loads the orders only after login; a cancelled login closes the app. When orders
 * already has entries, the adapter is attached directly instead of reloading. Back handling
 * depends on whether the activity was opened with a notification message.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.torvolio.gqt.manager.AccountManager;
import com.torvolio.gqt.manager.DataCache;
import com.torvolio.gqt.model.BookingOrder;

import java.util.List;

public class MyOrdersActivity extends BaseActivity {

	ProgressBar loadingBar;

	ListView orderList;
	List orders;
	OrderSyncTask syncTask;
	private AccountManager accountManager;
	LoadOrdersTask loadTask;
	OrdersAdapter ordersAdapter;
	DataCache dataCache;
	BookingOrder orderItem;
	/**
	 * Set from the NOTIFICATION_MESSAGE extra; when non-empty, back leads to MainActivity instead
	 * of the previous screen.
	 */
	private String notificationMessage;

	static void clearLoadTask(MyOrdersActivity activity) {
		activity.loadTask = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// Request 1 is the login started from onCreate.
			case 1:
				if (resultCode == RESULT_CANCELED) {
					// A cancelled login finishes this activity and ends the whole process through
					// System.exit(0).
					finish();
					System.exit(0);
					break;
				}

				// 要根据缓存判断是否需要加载数据
				if (orders != null && orders.size() != 0) {
					if (ordersAdapter == null) {
						ordersAdapter = new OrdersAdapter(this, this);
					}

					loadingBar.setVisibility(View.GONE);
					orderList.setAdapter(ordersAdapter);
				} else {
					// Here the user has just signed in, so getCurrentMember() is expected to be
					// non-null.
					loadTask = new LoadOrdersTask(this);
					loadTask.execute(new Long[] { accountManager.getCurrentMember().getId() });
				}
				break;
			default: // do nothing
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back from an order screen opened from a notification clears the stack above MainActivity
		// and shows it, instead of returning to the previous screen.
		if (!TextUtils.isEmpty(notificationMessage)) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_orders);
		accountManager = AccountManager.getInstance(this);
		dataCache = DataCache.getInstance();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			notificationMessage = bundle.getString("NOTIFICATION_MESSAGE");
		}
		findViewById(R.id.mo_back).setOnClickListener(new OrdersBackListener(this));
		findViewById(R.id.mo_home).setOnClickListener(new OrdersHomeListener(this));

		orderList = (ListView) findViewById(R.id.mo_list);
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		// Without a signed-in member, login is started for result 1 and the rest happens in
		// onActivityResult.
		if (accountManager.getCurrentMember() == null) {
			Intent loginIntent = new Intent(this, LoginActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(loginIntent, 1);
		} else {
			if (orders == null || orders.size() == 0) {
				loadTask = new LoadOrdersTask(this);
				loadTask.execute(new Long[] { accountManager.getCurrentMember().getId() });
			} else {
				if (ordersAdapter == null) {
					ordersAdapter = new OrdersAdapter(this, this);
				}

				loadingBar.setVisibility(View.GONE);
				orderList.setAdapter(ordersAdapter);
			}
			// The activity is registered with BaseActivity only when a member is already signed
			// in; the login path skips this call.
			BaseActivity.addActivity(this);
		}
	}

}
