/*
 * Stand-in for the HockeyApp SDK's CheckUpdateTask (a remote update service, not rebuilt): the
 * background check for a newer build. There is no update server, so every check reports that no
 * update is available; nothing is downloaded or shown.
 */
package net.hockeyapp.android;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Run with execute(Boolean). The activity can be swapped across a configuration change with
 * attach and detach.
 */
public class CheckUpdateTask extends AsyncTask<Boolean, Void, Boolean> {

    private static final String TAG = "CheckUpdateTask";

    private final String urlString;
    private final String appIdentifier;
    private Activity activity;

    public CheckUpdateTask(Activity activity, String urlString, String appIdentifier) {
        this.activity = activity;
        this.urlString = urlString;
        this.appIdentifier = appIdentifier;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void detach() {
        activity = null;
    }

    /**
     * Returns whether an update is available: always false.
     */
    @Override
    protected Boolean doInBackground(Boolean... args) {
        // The HockeyApp task queries its server for the versions of appIdentifier here and
        // compares them with the installed build.
        return Boolean.FALSE;
    }

    @Override
    protected void onPostExecute(Boolean updateAvailable) {
        // The HockeyApp task shows an update dialog at this point when a newer build exists; this
        // stub only logs.
        Log.d(TAG, "no update for " + appIdentifier + " at " + urlString
                + (activity == null ? " (detached)" : ""));
    }
}
