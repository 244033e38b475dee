/*
 * Each instance holds one tab index from 0 to 3. On click it updates SignActivity's four buttons,
 * selectedTab and the shown fragment.
 */
package com.torvolio.gqt;

import android.view.View;

/**
 * A tab button of SignActivity: marks its button as the selected one and shows its fragment.
 */
class SignTabClickListener implements View.OnClickListener {

    private final SignActivity activity;
    private final int tab;

    SignTabClickListener(SignActivity activity, int tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // Only the clicked tab's button ends up selected; an index outside 0 to 3 would leave none
        // selected.
        activity.remarkButton.setSelected(tab == 0);
        activity.recordButton.setSelected(tab == 1);
        activity.talentButton.setSelected(tab == 2);
        activity.courseButton.setSelected(tab == 3);
        activity.selectedTab = tab;
        activity.showTab(tab);
    }
}
