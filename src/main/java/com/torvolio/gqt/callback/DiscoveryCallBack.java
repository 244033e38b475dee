package com.torvolio.gqt.callback;

import android.content.Context;

public abstract class DiscoveryCallBack<T> implements retrofit.Callback<T> {
    protected Context context;
    public DiscoveryCallBack(Context context) { this.context = context; }
}
