/*
 * Stand-in for the older Baidu map SDK's LocationData (the SDK is a closed renderer, not rebuilt):
 * the user's position shown by MyLocationOverlay.
 */
package com.baidu.mapapi.map;

/**
 * Plain fields as in the SDK: degrees, and accuracy in metres.
 */
public class LocationData {
    public double latitude;
    public double longitude;
    public float accuracy;
}
