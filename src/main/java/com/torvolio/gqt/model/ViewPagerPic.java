/*
 * Describes one banner: a title to display, an image file name and the page the banner opens. Only
 * the name has a setter.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * One banner picture for a carousel or promo slot, as listed by the picture service for a
 * picture type.
 */
public class ViewPagerPic implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Title passed on to the screen the banner opens. */
    private String name;
    /** Image file name under the static-file base URL. */
    private String cover;
    /** Address of the page the banner opens. */
    private String imageurl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A bare file name; join it to the static-file base URL before loading the image.
     */
    public String getCover() {
        return cover;
    }

    public String getImageurl() {
        return imageurl;
    }
}
