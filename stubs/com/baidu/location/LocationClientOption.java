/*
 * Stand-in for the Baidu location SDK's LocationClientOption (the SDK is a closed device service,
 * not rebuilt): how a LocationClient should locate.
 */
package com.baidu.location;

/**
 * Plain settings. LocationClient reads openGps (kind of fix), coorType and addrType (whether city
 * and address are filled); priority, scanSpan and the cache flag are only kept, since the
 * stand-in's position comes from a fixed setting (one fix per start or requestLocation).
 */
public class LocationClientOption {

    /** Priority: GPS first. */
    public static final int GpsFirst = 1;
    /** Priority: network first. */
    public static final int NetWorkFirst = 2;

    private boolean openGps;
    private String addrType = "";
    private String coorType = "gcj02";
    private int priority = NetWorkFirst;
    private int scanSpan;
    private boolean cacheDisabled;

    public boolean isOpenGps() {
        return openGps;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /**
     * "all" asks for city and address with each fix.
     */
    public String getAddrType() {
        return addrType;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    /**
     * Coordinate system, e.g. "bd09ll" (Baidu), "gcj02" (the default).
     */
    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /**
     * GpsFirst or NetWorkFirst.
     */
    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Wanted interval between fixes in ms.
     */
    public int getScanSpan() {
        return scanSpan;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public boolean isCacheDisabled() {
        return cacheDisabled;
    }

    public void disableCache(boolean disable) {
        this.cacheDisabled = disable;
    }
}
