/*
 * A CloseClickListener for the given activity with no behaviour of its own added.
 */
package com.torvolio.gqt;

import android.app.Activity;

final class SuccessBackClickListener extends CloseClickListener {

	SuccessBackClickListener(Activity activity) {
		super(activity);
	}
}
