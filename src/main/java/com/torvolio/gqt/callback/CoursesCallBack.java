package com.torvolio.gqt.callback;

import android.content.Context;

public abstract class CoursesCallBack<T> implements retrofit.Callback<T> {
    protected Context context;
    public CoursesCallBack(Context context) { this.context = context; }
}
