/*
 * Stand-in for an analytics library's PageTracker (a remote analytics service, not rebuilt):
 * nothing is recorded or sent anywhere; each event is only written to the debug log under the
 * tag "PageTracker".
 */
package com.analytics.event;

import android.content.Context;
import android.util.Log;

public final class PageTracker {

    private static final String TAG = "PageTracker";

    private PageTracker() {
    }

    /** A custom event with the given id happened. */
    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "onEvent " + eventId + " in "
                + (context == null ? "null" : context.getClass().getSimpleName()));
    }
}
