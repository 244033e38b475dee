package com.torvolio.gqt.callback;

import android.content.Context;

public abstract class OrderCallBack<T> implements retrofit.Callback<T> {
    protected Context context;
    public OrderCallBack(Context context) { this.context = context; }
}
