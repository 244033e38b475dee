/*
 * Groups the cities into two lists read as whole ArrayLists; the getters hand out the stored lists
 * themselves, so changes a caller makes show up here.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The city list: hot cities first, then all the others.
 */
public class Cities implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<City> hotRegions;
    /** All the other (normal) cities. */
    private ArrayList<City> nomorRegions;

    public ArrayList<City> getHotRegions() {
        return hotRegions;
    }

    public void setHotRegions(ArrayList<City> hotRegions) {
        this.hotRegions = hotRegions;
    }

    /**
     * No setter is declared for this list, so outside code can read it but never replace it.
     */
    public ArrayList<City> getNomorRegions() {
        return nomorRegions;
    }
}
