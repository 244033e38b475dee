/*
 * Collects the date, start time and player count for one booking item and passes them on as a
 * BookingOrder. The date defaults to tomorrow at the current hour. The date row opens
 * BookingCalendarActivity for a result, the time row opens a TimeDialog of half-hour slots, and
 * the player row opens a list dialog. Confirm copies the goods and the shown values into
 * bookingOrder and starts BookingConfirmActivity with it. startIndex is shared between onCreate,
 * the time dialog and onDialogEvent as the slot index of the chosen time.
 */
package com.torvolio.gqt;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TableRow;
import android.widget.TextView;

import com.torvolio.gqt.model.BookingGoods;
import com.torvolio.gqt.model.BookingOrder;
import com.torvolio.gqt.event.DialogEvent;
import com.torvolio.gqt.listener.DialogListener;
import com.torvolio.gqt.util.DateFormatter;
import com.torvolio.gqt.ui.TimeDialog;

import java.util.Calendar;

public class BookingOrderActivity extends BaseActivity implements
		View.OnClickListener, DialogListener {

	private ImageButton backButton;
	private TextView confirmButton;

	private TableRow dateRow, timeRow, playNumRow;
	private TextView dateText, timeText;
	TextView playerNumText;
	private TextView courseNameText, serviceText, priceText, paymentTypeText;

	private BookingGoods bookingGoods;
	private Calendar selectedDate;
	private Integer startIndex, durationHours;
	String defaultPlayNum = "1人";

	private TimeDialog timeDialog;
	private AlertDialog playNumDialog;

	/**
	 * A single order object is reused, so each confirm overwrites the goods, date, time and count
	 * sent by the previous one.
	 */
	private BookingOrder bookingOrder = new BookingOrder();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_booking_order);

		backButton = (ImageButton) findViewById(R.id.bo_back);
		backButton.setOnClickListener(this);

		confirmButton = (TextView) findViewById(R.id.bo_confirm);
		confirmButton.setOnClickListener(this);

		dateText = (TextView) findViewById(R.id.bo_date);
		dateRow = (TableRow) findViewById(R.id.bo_select_date);
		dateRow.setOnClickListener(this);

		timeText = (TextView) findViewById(R.id.bo_time);
		timeRow = (TableRow) findViewById(R.id.bo_select_time);
		timeRow.setOnClickListener(this);

		playerNumText = (TextView) findViewById(R.id.bo_player_num);
		playNumRow = (TableRow) findViewById(R.id.bo_select_play_num);
		playNumRow.setOnClickListener(this);

		courseNameText = (TextView) findViewById(R.id.bo_course_name);
		serviceText = (TextView) findViewById(R.id.bo_service);
		priceText = (TextView) findViewById(R.id.bo_price);
		paymentTypeText = (TextView) findViewById(R.id.bo_payment_type);

		Bundle extras = getIntent().getExtras();
		bookingGoods = (BookingGoods) extras.get("com.torvolio.gqt.BOOKING_GOODS");

		// 显示商品信息
		courseNameText.setText(bookingGoods.getCourseName());
		serviceText.setText(bookingGoods.getServiceName());
		priceText.setText("平日￥" + bookingGoods.getWeekdayPrice() + "/" + "假日￥"
				+ bookingGoods.getHolidayPrice());
		playerNumText.setText(defaultPlayNum);

		// 设定默认日期时间（明天当前时间）
		selectedDate = Calendar.getInstance();
		selectedDate.setTimeInMillis(System.currentTimeMillis());
		selectedDate.add(Calendar.DATE, 1);

		dateText.setText(DateFormatter.formatDate(selectedDate) + " "
				+ DateFormatter.weekdayName(selectedDate.get(Calendar.DAY_OF_WEEK)));

		timeText.setText(DateFormatter.pad(selectedDate
				.get(Calendar.HOUR_OF_DAY)) + ":00");

		// Turns the hour into a half-hour slot index counted from 06:00. For example, hour 14
		// gives (14 - 6) / 0.5 = 16, and hour 6 gives 0.
		startIndex = (int) ((selectedDate.get(Calendar.HOUR_OF_DAY) - 6) / .5);

		// 显示支付方式
		paymentTypeText.setText("（" + bookingGoods.getPaymentType() + "）");

		BaseActivity.addActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bo_back:
			onBackPressed();
			break;
		case R.id.bo_select_date:
			Intent calendarIntent = new Intent(this, BookingCalendarActivity.class);
			calendarIntent.putExtra("com.torvolio.gqt.BOOKING_CALENDAR", selectedDate);
			// Request code 1 is the one handled in onActivityResult.
			startActivityForResult(calendarIntent, 1);
			break;
		case R.id.bo_select_time:
			if (timeDialog == null) {
				// durationHours is set only here, and the time dialog is the only source of "time"
				// events, so it is always 6 by the time onDialogEvent uses it. The dialog gets 6 *
				// 2 = 12 slots.
				durationHours = 6;
				timeDialog = new TimeDialog(this, this, durationHours * 2,
						startIndex);
			}
			timeDialog.show();
			break;
		case R.id.bo_select_play_num:
			if (playNumDialog == null) {
				playNumDialog = new AlertDialog.Builder(this)
						.setTitle(R.string.booking_order_count)
						.setItems(R.array.play_number_style,
								new PlayNumberItemClickListener(this)).create();
			}

			playNumDialog.show();
			break;
		case R.id.bo_confirm:
			bookingOrder.setGoods(bookingGoods);
			bookingOrder.setDate(DateFormatter.formatDate(selectedDate));
			bookingOrder.setTime(timeText.getText().toString());
			// Only the first character is parsed, so the count text must begin with a single
			// digit, e.g. "1人" gives 1.
			String playerCount = playerNumText.getText().toString().substring(0, 1);
			bookingOrder.setPlayerCount(Integer.parseInt(playerCount));
			
			Intent orderIntent = new Intent(this, BookingConfirmActivity.class);
			orderIntent.putExtra("com.torvolio.gqt.BOOKING_ORDER", bookingOrder);
			startActivity(orderIntent);
			break;
		}
	}

	@Override
	public final void onDialogEvent(DialogEvent event) {
		if (event.type.equals("time")) {
			startIndex = (Integer) event.data;
			// durationHours doubles as the base hour here. Slot 5 gives 6 + 5 / 2 = 8 and (5 % 2)
			// * 30 = 30, shown as "08:30"; slot 16 gives "14:00".
			int hour = durationHours + startIndex / 2;
			int minute = (startIndex % 2) * 30;

			String time = DateFormatter.pad(hour) + ":"
					+ DateFormatter.pad(minute);

			timeText.setText(time);
			timeText.clearFocus();
			timeText.setError(null);
			// Dropping the dialog makes the next click build a new one that starts at the newly
			// chosen startIndex.
			timeDialog = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode != RESULT_CANCELED) {
				// Without extras, the earlier selectedDate is kept and shown again.
				if (data.getExtras() != null) {
					selectedDate = (Calendar) data.getExtras().get("com.torvolio.gqt.BOOKING_CALENDAR");
				}
				dateText.setText(DateFormatter.formatDate(selectedDate)
						+ " "
						+ DateFormatter.weekdayName(selectedDate
								.get(Calendar.DAY_OF_WEEK)));
			}
			break;
		}
	}

}
