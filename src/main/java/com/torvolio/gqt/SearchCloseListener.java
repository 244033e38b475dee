/*
 * A CloseClickListener built for the given activity; it adds nothing to what its parent class
 * does.
 */
package com.torvolio.gqt;

import android.app.Activity;

final class SearchCloseListener extends CloseClickListener {

	SearchCloseListener(Activity activity) {
		super(activity);
	}
}
