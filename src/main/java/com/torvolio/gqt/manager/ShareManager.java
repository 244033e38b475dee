/*
 * Stateless singleton over the member service's SMS call, reducing its reply to a boolean.
 */
package com.torvolio.gqt.manager;

import com.torvolio.gqt.api.ApiServices;

import retrofit.RetrofitError;

/**
 * Shares the app by SMS: the server sends the invitation of a member to a phone number. Calls
 * block: run them off the main thread.
 */
public class ShareManager {

    private static final ShareManager instance = new ShareManager();

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        return instance;
    }

    /**
     * True when the server accepted the message for sending.
     */
    public boolean sendSms(String memberId, String phone) {
        try {
            return ApiServices.getsMemberService().sendSms(memberId, phone).isResult();
        } catch (RetrofitError e) {
            return false;
        }
    }
}
