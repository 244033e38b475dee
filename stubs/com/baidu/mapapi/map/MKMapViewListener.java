/*
 * Stand-in for the older Baidu map SDK's MKMapViewListener (the SDK is a closed renderer, not
 * rebuilt): map view events, registered with MapView.regMapViewListener.
 */
package com.baidu.mapapi.map;

/**
 * Both calls come on the main thread.
 */
public interface MKMapViewListener {

    /**
     * The centre or zoom of the map changed.
     */
    void onMapMoveFinish();

    /**
     * The map view got its size and drew for the first time.
     */
    void onMapLoadFinish();
}
