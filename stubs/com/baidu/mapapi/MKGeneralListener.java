/*
 * Stand-in for the older Baidu map SDK's MKGeneralListener (the SDK is a closed renderer, not
 * rebuilt): the callback given to BMapManager.init for engine-wide events.
 */
package com.baidu.mapapi;

/**
 * Engine-wide events. The stand-in engine makes no network requests and checks no key with a
 * server, so it reports through these only what BMapManager documents.
 */
public interface MKGeneralListener {

    /** Error code passed to onGetPermissionState when the key is empty. */
    int PERMISSION_DENIED = 300;

    /**
     * A network problem of the map engine; iError is an engine error code.
     */
    void onGetNetworkState(int iError);

    /**
     * The result of the key check: 0 when the key is accepted, otherwise an error code such as
     * PERMISSION_DENIED.
     */
    void onGetPermissionState(int iError);
}
