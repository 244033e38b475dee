/*
 * Fetches the signed-in user's messages for PersonalMessageActivity and lists their titles. finish
 * releases the screen's task slot and hides its loading view through the screen's static helpers,
 * and done stores the messages and builds the list.
 */
package com.torvolio.gqt;

import android.widget.ArrayAdapter;

import com.torvolio.gqt.model.PushMessage;
import com.torvolio.gqt.modeltype.UserMessageType;
import com.torvolio.gqt.services.UserServiceImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the signed-in user's messages and lists their titles.
 */
class LoadMessagesTask extends ServerTask<Void, UserMessageType> {

    private final PersonalMessageActivity activity;

    LoadMessagesTask(PersonalMessageActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    UserMessageType call(Void[] params) {
        // Keyed by the token of the user currently signed in, from UserServiceImpl.
        return activity.messageManager.getMessages(UserServiceImpl.getInstance(context).getCurrentUser().getToken());
    }

    @Override
    void finish() {
        PersonalMessageActivity.clearLoadTask(activity);
        PersonalMessageActivity.hideLoading(activity);
    }

    @Override
    void done(UserMessageType reply) {
        // The full messages are kept, and titles are listed in the same order, so a row position
        // indexes messages.
        activity.messages = reply.getMessages();
        // Set only after a reply arrives.
        activity.loaded = true;
        List<String> titles = new ArrayList<String>();
        for (PushMessage message : reply.getMessages()) {
            titles.add(message.getTitle());
        }
        // A new adapter replaces any earlier list.
        activity.messageList.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, titles));
    }
}
