/*
 * Handler with no message handling of its own; it keeps no reference to the screen passed in.
 */
package com.torvolio.gqt;

import android.os.Handler;

/**
 * Main-thread handler the screen creates with itself; it posts nothing yet.
 */
final class DetailHandler extends Handler {

	DetailHandler(CoursesDetailActivity activity) {
	}
}
