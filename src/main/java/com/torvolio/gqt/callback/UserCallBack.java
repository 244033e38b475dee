/*
 * Keeps a Context for Retrofit callbacks of the user calls. Subclasses read the protected field in
 * success or failure, where it may be null.
 */
package com.torvolio.gqt.callback;

import android.content.Context;

import retrofit.Callback;

/**
 * Callback of the user account services. Callers subclass it anonymously and implement success and
 * failure; it adds nothing to Retrofit's Callback but the context.
 */
public abstract class UserCallBack<T> implements Callback<T> {
    /** The screen that made the call; may be null. */
    protected Context context;

    public UserCallBack(Context context) {
        this.context = context;
    }
}
