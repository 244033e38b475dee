/*
 * Shows a finished booking order for confirmation and submits it. onCreate reads the BookingOrder
 * from the intent extras, fills the labels from its goods, and pre-fills the player name and
 * mobile from the signed-in user. Confirm opens a BookingConfirmDialog with this activity as its
 * listener. When the dialog reports its confirm event, both inputs are validated; if they pass,
 * the order is completed and handed to a SaveOrderTask while a progress bar shows.
 */
package com.torvolio.gqt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvolio.gqt.model.BookingGoods;
import com.torvolio.gqt.model.BookingOrder;
import com.torvolio.gqt.event.DialogEvent;
import com.torvolio.gqt.listener.DialogListener;
import com.torvolio.gqt.manager.AccountManager;
import com.torvolio.gqt.manager.DataCache;
import com.torvolio.gqt.ui.BookingConfirmDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BookingConfirmActivity extends BaseActivity implements
		View.OnClickListener, DialogListener {

	private ImageButton cancelButton;
	private TextView confirmButton;

	private TextView serviceText;
	private TextView courseNameText;
	private TextView priceText;
	private TextView countText;
	private TextView dateText;
	private EditText playerNameInput;
	private EditText playerMobileInput;
	private TextView paymentTypeText;
	ProgressBar saveLoading;

	DataCache dataCache;
	AccountManager session;
	BookingOrder bookingOrder;

	private String playerName;
	private String playerMobile;
	SaveOrderTask saveTask;
	private BookingConfirmDialog confirmDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_booking_confirm);

		dataCache = DataCache.getInstance();
		session = AccountManager.getInstance(this);

		cancelButton = (ImageButton) findViewById(R.id.bc_cancel);
		cancelButton.setOnClickListener(this);

		confirmButton = (TextView) findViewById(R.id.bc_confirm);
		confirmButton.setOnClickListener(this);

		courseNameText = (TextView) findViewById(R.id.bc_course_name);
		serviceText = (TextView) findViewById(R.id.bc_service);
		priceText = (TextView) findViewById(R.id.bc_price);
		countText = (TextView) findViewById(R.id.bc_count);
		dateText = (TextView) findViewById(R.id.bc_date);

		playerNameInput = (EditText) findViewById(R.id.bc_player_name);
		playerMobileInput = (EditText) findViewById(R.id.bc_player_mobile);
		saveLoading = (ProgressBar) findViewById(R.id.bc_save_loading);
		paymentTypeText = (TextView) findViewById(R.id.bc_payment_type);
		
		Bundle extras = getIntent().getExtras();
		// The caller must pass a BookingOrder under this key. BookingOrderActivity sets its goods,
		// date, time and player count before starting this screen.
		bookingOrder = (BookingOrder) extras.get("com.torvolio.gqt.BOOKING_ORDER");

		BookingGoods goods = bookingOrder.getGoods();
		courseNameText.setText(goods.getCourseName());
		serviceText.setText(goods.getServiceName());
		priceText.setText("平日￥" + goods.getWeekdayPrice() + "/" + "假日￥"
				+ goods.getHolidayPrice());
		countText.setText(bookingOrder.getPlayerCount() + "人");
		dateText.setText(bookingOrder.getDate() + " " + bookingOrder.getTime());

		// Both inputs start from the signed-in user's data and can be edited. onDialogEvent reads
		// the edited text, not these starting values.
		playerNameInput.setText(session.getUser().getRealName());
		playerMobileInput.setText(session.getUser().getUsername());
		paymentTypeText.setText("（" + goods.getPaymentType() + "）");

		BaseActivity.addActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bc_cancel:
			onBackPressed();
			break;
		case R.id.bc_confirm:
			confirmDialog = new BookingConfirmDialog(this);
			confirmDialog.setListener(this);
			confirmDialog.show();

			break;
		}

	}

	@Override
	public final void onDialogEvent(DialogEvent event) {
		// Only events of type "confrim" are handled. The dialog is dismissed before validation, so
		// a failed check leaves the user on this screen with errors shown on the fields.
		if (event.type.equals("confrim")) {
			confirmDialog.dismiss();

			// While saveTask is non-null, further confirms skip both validation and saving, so a
			// second submit is not started while one is held.
			if (saveTask == null) {
				playerName = playerNameInput.getText().toString();
				playerMobile = playerMobileInput.getText().toString();

				boolean cancel = false;
				View focusView = null;

				playerNameInput.setError(null);
				playerMobileInput.setError(null);

				if (TextUtils.isEmpty(playerName)) {
					playerNameInput
							.setError(getString(R.string.error_field_required));
					focusView = playerNameInput;
					cancel = true;
				}

				// The mobile check runs after the name check, so when both fail, focus ends on the
				// mobile field.
				if (TextUtils.isEmpty(playerMobile)) {
					playerMobileInput
							.setError(getString(R.string.error_field_required));
					focusView = playerMobileInput;
					cancel = true;
				} else {
					Pattern pattern = Pattern
							.compile("1[3,4,5,8]{1}\\d{9}");
					Matcher m = pattern.matcher(playerMobile);
					if (!m.matches()) {
						playerMobileInput
								.setError(getString(R.string.error_field_invalid));
						focusView = playerMobileInput;
						cancel = true;
					}
				}

				// 验证不通过则设置焦点
				if (cancel) {
					focusView.requestFocus();
				} else {
					// The user id and the edited name and mobile are written into the order only
					// after validation passes, just before it goes to the task.
					bookingOrder.setUserId(session.getUser().getId());
					bookingOrder.setMobile(playerMobile);
					bookingOrder.setName(playerName);

					saveTask = new SaveOrderTask(this);
					saveTask.execute(bookingOrder);
					saveLoading.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
