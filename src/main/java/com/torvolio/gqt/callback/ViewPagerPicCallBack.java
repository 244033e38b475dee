package com.torvolio.gqt.callback;

import android.content.Context;

public abstract class ViewPagerPicCallBack<T> implements retrofit.Callback<T> {
    protected Context context;
    public ViewPagerPicCallBack(Context context) { this.context = context; }
}
