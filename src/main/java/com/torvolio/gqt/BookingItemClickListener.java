/*
 * Maps a tapped row back to the booking entry at the same index of the screen's items and passes
 * that entry to BookingOrderActivity in the intent.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torvolio.gqt.model.BookingGoods;

/**
 * Opens the order form of the tapped booking entry.
 */
final class BookingItemClickListener implements AdapterView.OnItemClickListener {

	private final BookingActivity activity;

	BookingItemClickListener(BookingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, BookingOrderActivity.class);
		// The position indexes items directly, which holds because BookingLoadTask builds the rows
		// from items in the same order. The cast selects a putExtra overload, so BookingGoods must
		// be Parcelable or Serializable.
		intent.putExtra("com.torvolio.gqt.BOOKING_GOODS", (BookingGoods) activity.items.get(position));
		activity.startActivity(intent);
	}
}
