/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (a remote analytics service, not rebuilt):
 * nothing is recorded or sent anywhere; each call is only written to the debug log under the
 * tag "MobclickAgent".
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    /** An activity came to the foreground. */
    public static void onResume(Context context) {
        // Only a log line; the Umeng SDK starts timing a session for this activity here and
        // reports it to its analytics service.
        Log.d(TAG, "onResume " + name(context));
    }

    /** An activity left the foreground. */
    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + name(context));
    }

    /** A custom event with the given id happened. */
    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "onEvent " + eventId + " in " + name(context));
    }

    /** A page (e.g. a fragment) with the given name was shown. */
    public static void onPageStart(String pageName) {
        Log.d(TAG, "onPageStart " + pageName);
    }

    /** The page with the given name was hidden. */
    public static void onPageEnd(String pageName) {
        Log.d(TAG, "onPageEnd " + pageName);
    }

    private static String name(Context context) {
        return context == null ? "null" : context.getClass().getSimpleName();
    }
}
