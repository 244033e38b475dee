/*
 * Hands the given activity to CloseClickListener unchanged and adds no behaviour of its own.
 */
package com.torvolio.gqt;

import android.app.Activity;

final class InfoCloseListener extends CloseClickListener {

	InfoCloseListener(Activity activity) {
		super(activity);
	}
}
