package com.torvolio.gqt.callback;

import android.content.Context;

public abstract class OneYuanCallBack<T> implements retrofit.Callback<T> {
    protected Context context;
    public OneYuanCallBack(Context context) { this.context = context; }
}
