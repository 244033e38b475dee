/*
 * Stateless singleton that passes a token to the member service's message call and returns its
 * reply unchanged; any exception reaches the caller.
 */
package com.torvolio.gqt.manager;

import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.modeltype.UserMessageType;

/**
 * The messages sent to the signed-in user, from the server. Calls block: run them off the main
 * thread.
 */
public class MessageManager {

    private static final MessageManager instance = new MessageManager();

    private MessageManager() {
    }

    public static MessageManager getInstance() {
        return instance;
    }

    public UserMessageType getMessages(String token) {
        return ApiServices.getsMemberService().getMessages(token);
    }
}
