/*
 * Lets the user pick an order type from a string array resource and broadcasts the choice.
 * initViews fills the list, and onItemClick posts an OrderTypeChoseEvent on GQTAppBus.main
 * carrying the label and its position, then closes the screen. Closing through finish plays the
 * top_out exit animation.
 */
package com.torvolio.gqt;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.adapter.OrderTypeChoseAdapter;
import com.torvolio.gqt.event.GQTAppBus;
import com.torvolio.gqt.event.OrderTypeChoseEvent;

import java.util.Arrays;
import java.util.List;

public class OrderTypeChoseActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	@InjectView(R.id.top_title_view)
	TextView mTopTitle;
	@InjectView(R.id.top_left_btn)
	ImageView mTopLeft;
	@InjectView(R.id.listview)
	ListView mListView;
	private List<String> list;
	private OrderTypeChoseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_type_chose);
		ButterKnife.inject(this);
		addActivity(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		mTopTitle.setText("订单类型选择");
		mTopLeft.setOnClickListener(this);
		list = Arrays.asList(getResources().getStringArray(
				R.array.select_order_type));
		adapter = new OrderTypeChoseAdapter(this, list);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		OrderTypeChoseEvent event = new OrderTypeChoseEvent();
		// The position also serves as the type id, so the id follows the order of the array;
		// moving entries in the resource changes which id a label sends.
		event.setOrderType(list.get(position));
		event.setOrderTypeId(position);
		GQTAppBus.main.post(event);
		onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn:
			onBackPressed();
			finish();
			break;
		}
	}

	@Override
	public void finish() {
		// The animation is set right after super.finish so that it replaces the default exit
		// transition.
		super.finish();
		// activity关闭动画
		overridePendingTransition(R.anim.top_out, 0);
	}
}
