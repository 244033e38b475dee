package com.torvolio.gqt.callback;

import android.content.Context;

public abstract class DrivingRangeOrderCreateCallBack<T> implements retrofit.Callback<T> {
    protected Context context;
    public DrivingRangeOrderCreateCallBack(Context context) { this.context = context; }
}
