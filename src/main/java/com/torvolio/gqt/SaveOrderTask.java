/*
 * An AsyncTask for BookingConfirmActivity. The background step sends the order's fields and turns
 * any failure into a message. onPostExecute then reads that message, where null means the order
 * was saved.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.manager.CourseRepository;
import com.torvolio.gqt.model.BookingOrder;

/**
 * Saves the confirmed booking on the server, then shows the success screen; a refused or failed
 * save shows why and lets the user confirm again.
 */
final class SaveOrderTask extends AsyncTask<BookingOrder, Void, String> {

	private final BookingConfirmActivity activity;

	SaveOrderTask(BookingConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(BookingOrder... params) {
		BookingOrder order = params[0];
		try {
			// Any RuntimeException, whether from the call or from CourseRepository.check on its
			// reply, becomes the returned message; params[0] must be a BookingOrder with its goods
			// set.
			CourseRepository.check(ApiServices.getsOlderScreenService().saveBookingOrder(
					order.getGoods().getCourseName(), order.getGoods().getServiceName(), order.getDate(),
					order.getTime(), order.getPlayerCount(), order.getUserId(), order.getMobile(),
					order.getName()));
			return null;
		} catch (RuntimeException e) {
			return CourseRepository.messageOf(e);
		}
	}

	@Override
	protected void onPostExecute(String error) {
		// Clearing saveTask first lets another confirm start a new save, whether or not this one
		// failed.
		activity.saveTask = null;
		activity.saveLoading.setVisibility(View.GONE);
		if (error != null) {
			Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.startActivity(new Intent(activity, BookingSuccessActivity.class));
		activity.finish();
	}
}
