/*
 * Hooks the confirm field's keyboard action to ChangePsdActivity.attemptChangePassword.
 */
package com.torvolio.gqt;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's done action on the confirm field submits the change.
 */
class ConfirmPsdEditorActionListener implements TextView.OnEditorActionListener {

    private final ChangePsdActivity activity;

    ConfirmPsdEditorActionListener(ChangePsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.attemptChangePassword();
            // Returning true consumes the done action so the keyboard's default handling doesn't
            // also run; any other action returns false and keeps its default.
            return true;
        }
        return false;
    }
}
