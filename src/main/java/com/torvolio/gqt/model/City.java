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
}
