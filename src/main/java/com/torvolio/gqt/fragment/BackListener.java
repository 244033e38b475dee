/*
 * A click listener bound to a fragment: it lets the activity handle back and then finishes it.
 */
package com.torvolio.gqt.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * The back button of a check-in tab: leaves the check-in screen, as the other tabs' back does.
 */
class BackListener implements View.OnClickListener {

    private final Fragment fragment;

    BackListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() is null once the fragment is detached, so both calls assume it is still
        // attached.
        fragment.getActivity().onBackPressed();
        fragment.getActivity().finish();
    }
}
