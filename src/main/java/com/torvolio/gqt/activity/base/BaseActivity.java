/*
 * Gives every screen a shared Handler and runs the initViews and initData hooks, in that order,
 * from onPostCreate, so views found in onCreate already exist.
 */
package com.torvolio.gqt.activity.base;

import android.os.Bundle;
import android.os.Handler;

/**
 * Base of the screens: the older com.torvolio.gqt.BaseActivity (activity list, analytics in
 * onPause/onResume) plus the hooks of the newer screens. initViews and then initData run once,
 * after the subclass's onCreate has set the content view and injected its views.
 */
public class BaseActivity extends com.torvolio.gqt.BaseActivity {

    /**
     * Tied to the thread that builds the activity; delayed posts outlive the screen unless
     * removed, as UserMobileModifyActivity does in onDestroy.
     */
    protected Handler mHandler = new Handler();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initViews();
        initData();
    }

    /**
     * Sets up the injected views and their listeners.
     */
    protected void initViews() {
    }

    /**
     * Sets up adapters and starts the first loads; runs after initViews.
     */
    protected void initData() {
    }
}
