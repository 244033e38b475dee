/*
 * Describes one covered city by server id, name and centre point. The centre is two boxed Doubles
 * exposed as getLatitude and getLongitude, so either reads null until set.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * A city the service covers.
 */
public class City implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Server id of the city, sent as the "city" query. */
    private String serverId;
    private String name;
    /** Centre of the city; the older course and booking lists load the courses near it. */
    private Double lat;
    private Double lng;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns a boxed value, so unboxing it into a double while it is unset throws
     * NullPointerException.
     */
    public Double getLatitude() {
        return lat;
    }

    public void setLatitude(Double lat) {
        this.lat = lat;
    }

    public Double getLongitude() {
        return lng;
    }

    public void setLongitude(Double lng) {
        this.lng = lng;
    }
}
