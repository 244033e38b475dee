/*
 * Reuses CourseHomeClickListener unchanged, so this home button starts MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.torvolio.gqt;

import android.app.Activity;

/**
 * A home button of an older screen: the course list's home button, which returns to MainActivity
 * and closes the screens above it.
 */
class CollectionHomeListener extends CourseHomeClickListener {

    CollectionHomeListener(Activity activity) {
        super(activity);
    }
}
