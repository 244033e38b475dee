/*
 * Holds one bar's server id, name, price and position, all as settable text, so a map marker needs
 * the position parsed first.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * An indoor golf bar as shown on the older map screen.
 */
public class IndoorBar implements Serializable {
    private static final long serialVersionUID = 1L;

    private String serverId;
    private String name;
    private String price;
    /** Latitude as decimal text. */
    private String lat;
    /** Longitude as decimal text. */
    private String lng;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
