package com.torvolio.gqt.callback;

import android.content.Context;

public abstract class IndoorBarsCallBack<T> implements retrofit.Callback<T> {
    protected Context context;
    public IndoorBarsCallBack(Context context) { this.context = context; }
}
