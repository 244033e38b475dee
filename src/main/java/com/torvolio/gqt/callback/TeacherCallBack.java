package com.torvolio.gqt.callback;

import android.content.Context;

public abstract class TeacherCallBack<T> implements retrofit.Callback<T> {
    protected Context context;
    public TeacherCallBack(Context context) { this.context = context; }
}
