/*
 * Holds one location fix and its place names. The three-argument constructor fills the coordinates
 * and the city; the address and time are set separately afterwards. Because time is a primitive
 * long, a fix built without setTime reads 0, which is the epoch rather than an unknown time.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * A position fix of the user: Baidu (bd09ll) latitude and longitude and the city it lies in.
 */
public class UserLocation implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed; null means no coordinate was set, and unboxing it into a double throws
     * NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    private String cityName;
    private String address;
    /** When the fix was received, in milliseconds since the epoch. */
    private long time;

    /**
     * Leaves every field null or 0, to be filled through the setters.
     */
    public UserLocation() {
    }

    public UserLocation(Double latitude, Double longitude, String cityName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityName = cityName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
