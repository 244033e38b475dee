/*
 * Caps the feedback text at the screen's limit; only afterTextChanged acts, and the other two
 * callbacks are left empty.
 */
package com.torvolio.gqt;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the feedback text within the screen's maxLength characters by cutting off the rest.
 */
class CommentWatcher implements TextWatcher {

    private final FeedBackActivity activity;

    CommentWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting here fires the watcher again, but by then the length equals maxLength and
        // nothing more happens. For example, with maxLength 200 a 205-character paste keeps the
        // first 200 characters.
        if (s.length() > activity.maxLength) {
            s.delete(activity.maxLength, s.length());
        }
    }
}
