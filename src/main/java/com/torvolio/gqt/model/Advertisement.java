/*
 * Adds nothing to ViewPagerPic except its own serial version id.
 */
package com.torvolio.gqt.model;

/**
 * The advert of an older list screen: a picture of the picture service for the advert's slot
 * type.
 */
public class Advertisement extends ViewPagerPic {
    private static final long serialVersionUID = 1L;
}
