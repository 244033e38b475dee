package com.torvolio.gqt.callback;

import android.content.Context;

public abstract class UserCallBack<T> implements retrofit.Callback<T> {
    protected Context context;
    public UserCallBack(Context context) { this.context = context; }
}
