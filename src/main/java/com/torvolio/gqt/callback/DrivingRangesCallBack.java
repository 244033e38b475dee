package com.torvolio.gqt.callback;

import android.content.Context;

public abstract class DrivingRangesCallBack<T> implements retrofit.Callback<T> {
    protected Context context;
    public DrivingRangesCallBack(Context context) { this.context = context; }
}
