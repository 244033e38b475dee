/*
 * Turns map engine callbacks into log lines and short messages for the user. Network errors always
 * show a toast. Permission codes show one only for PERMISSION_DENIED, and code 0 only logs at
 * debug level. Toasts go through one helper that uses the application context and posts to the
 * main looper.
 */
package com.torvolio.gqt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;

/**
 * Engine-wide events of the Baidu map, given to BMapManager.init by GqtApplication and
 * MapActivity. Network problems and a refused key are logged and told to the user; an accepted
 * key (code 0) is only logged.
 */
public class MapGeneralListener implements MKGeneralListener {

    private static final String TAG = "MapGeneralListener";

    @Override
    public void onGetNetworkState(int iError) {
        Log.w(TAG, "map network error " + iError);
        toast("网络出错，地图暂时无法使用！");
    }

    @Override
    public void onGetPermissionState(int iError) {
        if (iError == 0) {
            Log.d(TAG, "map key accepted");
            return;
        }
        Log.e(TAG, "map key refused, error " + iError);
        // Other non-zero codes are only logged.
        if (iError == PERMISSION_DENIED) {
            toast("地图授权失败，请检查地图Key！");
        }
    }

    /**
     * Shown through the application, since no screen may be up, and on the main thread, since
     * the engine may call from its own; skipped before the application exists.
     */
    private static void toast(final String message) {
        final Context context = GqtApplication.getInstance();
        if (context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
