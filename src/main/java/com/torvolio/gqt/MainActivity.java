/*
 * Hosts three tab fragments in one container. Each fragment stays alive once added, and a switch
 * hides the current fragment and shows the chosen one. A fresh start and a relaunch both go to the
 * home tab and then show any push message the intent carries in a dialog. sInstance gives static
 * access to the most recently created screen.
 */
package com.torvolio.gqt;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.fragment.MainFragment;
import com.torvolio.gqt.fragment.OrderFragment;
import com.torvolio.gqt.fragment.UserInfoFragment;
import com.torvolio.gqt.model.PushMessage;

/**
 * The main screen: the home, order and user centre tabs, switched with show/hide. Each tab's
 * fragment is added the first time it is chosen, visible, so that a fragment registering on the
 * bus in onCreateView is not registered again by onHiddenChanged.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Action of the intent that a click on a push notification sends, with a PushMessage under
     * the "message" extra.
     */
    public static final String ACTION_PUSH = "bccsclient.action.RESPONSE";

    /**
     * Set in every onCreate; this class never resets it.
     */
    private static MainActivity sInstance;

    /**
     * Parallel arrays: index i pairs a tab button with its fragment tag. newTab must build the
     * matching fragment for the same index.
     */
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_order, R.id.main_tab_user};
    private static final String[] TAB_TAGS = {MainFragment.TAG, OrderFragment.TAG, UserInfoFragment.TAG};
    /**
     * -1 means no tab is shown yet, so the first switchTab has nothing to hide.
     */
    private int currentTab = -1;

    public static MainActivity getInstance() {
        return sInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        setContentView(R.layout.activity_main);
        addActivity(this);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        switchTab(0);
        showPushMessage(getIntent());
    }

    /**
     * A relaunch (FLAG_ACTIVITY_CLEAR_TOP from another screen, or a notification click) comes back
     * to the home tab.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later getIntent calls return the relaunching intent and not the first one.
        setIntent(intent);
        switchTab(0);
        showPushMessage(intent);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                switchTab(i);
            }
        }
    }

    /**
     * Hides the current tab and shows the chosen one, adding its fragment on first use.
     */
    public void switchTab(int index) {
        // Choosing the tab already shown does nothing, so its fragment is not hidden and shown
        // again.
        if (index == currentTab) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (currentTab >= 0) {
            // Relies on the current tab's fragment having been added under its tag by an earlier
            // switch.
            ft.hide(fm.findFragmentByTag(TAB_TAGS[currentTab]));
        }
        Fragment tab = fm.findFragmentByTag(TAB_TAGS[index]);
        if (tab == null) {
            // First use: the fragment is added already visible, as the class comment requires;
            // later switches only show it.
            ft.add(R.id.main_content, newTab(index), TAB_TAGS[index]);
        } else {
            ft.show(tab);
        }
        ft.commit();
        // Runs the transaction right away, so the new tab is attached before this method returns.
        fm.executePendingTransactions();
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Exactly one tab button ends up selected, the one at index.
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        currentTab = index;
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return OrderFragment.newInstance();
            case 2:
                return UserInfoFragment.newInstance();
            default:
                // Covers index 0, the home tab, and any index outside 1 and 2.
                return MainFragment.newInstance();
        }
    }

    private void showPushMessage(Intent intent) {
        // Only intents with ACTION_PUSH are read; any other intent passes through unchanged. A
        // push intent with no message extra shows nothing.
        if (intent != null && ACTION_PUSH.equals(intent.getAction())) {
            PushMessage message = (PushMessage) intent.getSerializableExtra("message");
            if (message != null) {
                new AlertDialog.Builder(this).setTitle(R.string.app_name)
                        .setMessage(message.getContent())
                        .setPositiveButton(android.R.string.ok, null).show();
            }
        }
    }
}
