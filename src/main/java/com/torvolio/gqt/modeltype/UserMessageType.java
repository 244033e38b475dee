/*
 * Reply type of both UserService.getMessages and MemberService.getMessages, which share the
 * MESSAGES path and the token query.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.PushMessage;

import java.util.ArrayList;

/**
 * Response of the message service: the push messages sent to the user.
 */
public class UserMessageType extends BaseModelType {
    private ArrayList<PushMessage> messages;

    public ArrayList<PushMessage> getMessages() {
        return messages;
    }
}
