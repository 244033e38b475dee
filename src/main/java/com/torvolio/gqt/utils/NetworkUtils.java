/*
 * Answers whether any network is connected or coming up, by asking the system ConnectivityManager
 * for the active network.
 */
package com.torvolio.gqt.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks.
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * True when some network is connected or connecting. Needs the ACCESS_NETWORK_STATE
     * permission.
     */
    public static boolean checkNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // Looks up the service through the application context; a null manager and a missing
        // active network both count as offline.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }
}
