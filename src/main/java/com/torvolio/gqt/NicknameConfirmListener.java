/*
 * Starts an UpdateUserTask with the trimmed name. The screen's updateUserTask field limits this to
 * one task at a time. The screen then drops the dialog whether or not a save started.
 */
package com.torvolio.gqt;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * OK in the nickname dialog: saves the typed name unless it is empty or a save is running.
 */
class NicknameConfirmListener implements DialogInterface.OnClickListener {

    private final MemberInfoActivity activity;
    private final EditText input;

    NicknameConfirmListener(MemberInfoActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = input.getText().toString().trim();
        // A name of only spaces trims to empty and is ignored. A tap while a save is running is
        // ignored as well, and the typed name is lost.
        if (!TextUtils.isEmpty(name) && activity.updateUserTask == null) {
            activity.updateUserTask = new UpdateUserTask(activity);
            activity.updateUserTask.execute(name);
        }
        MemberInfoActivity.clearNameDialog(activity);
    }
}
