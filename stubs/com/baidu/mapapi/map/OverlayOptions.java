/*
 * Stand-in for the Baidu map SDK's OverlayOptions (the SDK is a closed renderer, not rebuilt): the
 * description of an overlay, turned into the overlay itself by BaiduMap.addOverlay.
 */
package com.baidu.mapapi.map;

/**
 * Base of the option builders such as MarkerOptions.
 */
public abstract class OverlayOptions {

    /**
     * Makes the overlay these options describe, owned by map.
     */
    abstract Overlay createOverlay(BaiduMap map);
}
