package com.torvolio.gqt.callback;

import android.content.Context;

public abstract class IndoorBarOrderCreateCallBack<T> implements retrofit.Callback<T> {
    protected Context context;
    public IndoorBarOrderCreateCallBack(Context context) { this.context = context; }
}
