/*
 * Handler that overrides nothing; its constructor ignores the screen passed in.
 */
package com.torvolio.gqt;

import android.os.Handler;

/**
 * Main-thread handler the screen creates with itself; it posts nothing yet.
 */
final class PathHandler extends Handler {

	PathHandler(CoursesPathActivity activity) {
	}
}
