/*
 * Fetches the booking goods in the background, then, on the main thread, either fills the booking
 * list with two-line rows or shows the error. Empty strings among the three arguments become null
 * before the call, which lets one task serve both the nearby search and the city search.
 * onPostExecute first clears the screen's loadTask and hides the loading bar, whatever the
 * outcome.
 */
package com.torvolio.gqt;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.manager.CourseRepository;
import com.torvolio.gqt.model.BookingGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads what can be booked near a point (latitude, longitude, "") or in one city ("", "", city
 * id) and lists it; a tap on an entry opens its order form.
 */
final class BookingLoadTask extends AsyncTask<String, Void, List<BookingGoods>> {

	private final BookingActivity activity;
	private String error;

	BookingLoadTask(BookingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<BookingGoods> doInBackground(String... params) {
		try {
			// Any RuntimeException, from the call or from CourseRepository.check, is turned into a
			// message kept in error, and a null return marks the failure for onPostExecute.
			return CourseRepository.check(ApiServices.getsOlderScreenService().loadBookingGoods(
					params[0].isEmpty() ? null : params[0], params[1].isEmpty() ? null : params[1],
					params[2].isEmpty() ? null : params[2])).goods;
		} catch (RuntimeException e) {
			error = CourseRepository.messageOf(e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(List<BookingGoods> goods) {
		activity.loadTask = null;
		activity.loadingBar.setVisibility(View.GONE);
		if (goods == null) {
			Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
			return;
		}
		// items is replaced before the adapter is set, so item-click positions line up with the
		// new rows.
		activity.items = goods;
		List<String[]> rows = new ArrayList<String[]>();
		for (BookingGoods item : goods) {
			// Second line example: service "A" with prices 200 and 300 gives "A  平日￥200/假日￥300",
			// the weekday price first, then the holiday price.
			rows.add(new String[] { item.getCourseName(), item.getServiceName() + "  平日￥"
					+ item.getWeekdayPrice() + "/假日￥" + item.getHolidayPrice() });
		}
		activity.bookingList.setAdapter(CourseLoadTask.twoLineAdapter(activity, rows));
		activity.bookingList.setOnItemClickListener(new BookingItemClickListener(activity));
	}
}
