package com.torvolio.gqt.callback;

import android.content.Context;

public abstract class DrivingRangeProductsCallBack<T> implements retrofit.Callback<T> {
    protected Context context;
    public DrivingRangeProductsCallBack(Context context) { this.context = context; }
}
