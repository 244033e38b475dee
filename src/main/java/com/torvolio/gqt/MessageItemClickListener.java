/*
 * Shows the tapped message in a dialog. Its only button is OK, which just closes the dialog.
 */
package com.torvolio.gqt;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.torvolio.gqt.model.PushMessage;

/**
 * A row of the message list opens the message: its title over its content.
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {

    private final PersonalMessageActivity activity;

    MessageItemClickListener(PersonalMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the screen's messages list directly, so the list must hold the rows in
        // the adapter's order. The cast needs PushMessage entries.
        PushMessage message = (PushMessage) activity.messages.get(position);
        new AlertDialog.Builder(activity).setTitle(message.getTitle()).setMessage(message.getContent())
                .setPositiveButton(R.string.alert_dialog_ok, null).show();
    }
}
