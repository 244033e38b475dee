/*
 * Stand-in for the older Baidu map SDK's BMapManager (the SDK is a closed renderer, not rebuilt):
 * the process-wide map engine handle that is created once and init-ed with an API key.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.map.BitmapDescriptorFactory;

/**
 * Keeps the application context for the map classes and the key given to init. There is no
 * server: the key is only checked for being non-empty, and the result is posted to the
 * listener's onGetPermissionState on the main thread (0 = accepted, PERMISSION_DENIED = empty).
 */
public class BMapManager {

    private final Context context;
    private String key;
    private MKGeneralListener listener;

    public BMapManager(Context context) {
        this.context = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        BitmapDescriptorFactory.setContext(this.context);
    }

    /**
     * Stores the key and listener. Returns false for an empty key.
     */
    public boolean init(String key, final MKGeneralListener listener) {
        this.key = key;
        this.listener = listener;
        // Any non-empty key is accepted here with no server check, unlike the SDK, which verifies
        // the key remotely before reporting the permission state.
        final boolean accepted = !TextUtils.isEmpty(key);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onGetPermissionState(accepted ? 0 : MKGeneralListener.PERMISSION_DENIED);
                }
            });
        }
        return accepted;
    }

    /**
     * Releases the engine: the key and listener are forgotten.
     */
    public void destroy() {
        key = null;
        listener = null;
    }
}
