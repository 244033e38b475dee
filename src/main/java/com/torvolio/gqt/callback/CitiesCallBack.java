package com.torvolio.gqt.callback;

import android.content.Context;

public abstract class CitiesCallBack<T> implements retrofit.Callback<T> {
    protected Context context;
    public CitiesCallBack(Context context) { this.context = context; }
}
