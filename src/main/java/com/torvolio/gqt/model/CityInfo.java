/*
 * Carries only the server id matched to a position. It has no setter, so outside code can read it
 * but not change it, and because it is text a no-city check compares it with the string "0", not a
 * number.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * The city found for a position.
 */
public class CityInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Server id of the city; "0" when the position is in no covered city. */
    private String cityId;

    public String getCityId() {
        return cityId;
    }
}
