package com.torvolio.gqt.callback;

import android.content.Context;

public abstract class CityInfoCallBack<T> implements retrofit.Callback<T> {
    protected Context context;
    public CityInfoCallBack(Context context) { this.context = context; }
}
