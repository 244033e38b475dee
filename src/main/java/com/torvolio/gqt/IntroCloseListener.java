/*
 * Hands the given activity to CloseClickListener unchanged and adds no behaviour of its own.
 */
package com.torvolio.gqt;

import android.app.Activity;

final class IntroCloseListener extends CloseClickListener {

	IntroCloseListener(Activity activity) {
		super(activity);
	}
}
