package com.torvolio.gqt.callback;

import android.content.Context;

public abstract class IndoorBarProductsCallBack<T> implements retrofit.Callback<T> {
    protected Context context;
    public IndoorBarProductsCallBack(Context context) { this.context = context; }
}
