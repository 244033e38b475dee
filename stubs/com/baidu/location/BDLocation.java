/*
 * Stand-in for the Baidu location SDK's BDLocation (the SDK is a closed device service, not
 * rebuilt): one position fix as delivered by LocationClient.
 */
package com.baidu.location;

/**
 * A fix: coordinates in degrees, the kind of fix, its time, and, when the client's
 * option asked for addresses (setAddrType("all")), the city and address text.
 */
public class BDLocation {

    /** Kind of fix: from GPS. */
    public static final int TypeGpsLocation = 61;
    /** Kind of fix: from the network. */
    public static final int TypeNetWorkLocation = 161;

    private double latitude;
    private double longitude;
    private int locType;
    private String time;
    private String coorType;
    private String city;
    private String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * TypeGpsLocation or TypeNetWorkLocation.
     */
    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    /**
     * Time of the fix as "yyyy-MM-dd HH:mm:ss".
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Coordinate system of latitude and longitude, e.g. "bd09ll", as asked in the option.
     */
    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /**
     * City name, or null when no address was asked for.
     */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Address text, or null when no address was asked for.
     */
    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    @Override
    public String toString() {
        return "BDLocation[" + latitude + "," + longitude + " type=" + locType + " city=" + city + "]";
    }
}
