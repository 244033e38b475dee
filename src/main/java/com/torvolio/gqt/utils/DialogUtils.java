/*
 * Keeps at most one ProgressDialog in a static field. showProgressDialog hides the previous dialog
 * before building a new one. hideProgressDialog clears the field whether or not dismissing worked,
 * so a later call does not act on an old dialog.
 */
package com.torvolio.gqt.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog for the whole app. Showing a new one dismisses the previous one first.
 */
public class DialogUtils {

    private static ProgressDialog progressDialog;

    private DialogUtils() {
    }

    /**
     * Shows a non-cancelable-by-touch spinner with the given message over the given context, which
     * must be an activity context.
     */
    public static void showProgressDialog(Context context, String message) {
        hideProgressDialog();
        if (context == null) {
            return;
        }
        // A finishing activity gets no dialog; the field stays null, so a later hide does nothing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        // Back still cancels the dialog, while touches outside it do not.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * Dismisses the dialog shown last, if any. Safe to call when nothing is showing.
     */
    public static void hideProgressDialog() {
        if (progressDialog == null) {
            return;
        }
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException | IllegalStateException e) {
            // the window of the activity that showed it, or its message queue, is already gone
        } finally {
            // Cleared in finally so the dialog and its context are not held after dismissal, even
            // when dismiss throws.
            progressDialog = null;
        }
    }
}
