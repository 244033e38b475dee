/*
 * Stand-in for the Baidu location SDK's BDLocationListener (the SDK is a closed device service,
 * not rebuilt): receives the positions a LocationClient delivers.
 */
package com.baidu.location;

/**
 * Called on the main thread.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
