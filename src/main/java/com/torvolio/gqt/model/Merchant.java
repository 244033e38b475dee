/*
 * Holds the fields every merchant kind shares, with the kind given by a type code, and serves as
 * the base record for courses and as a field in orders, coaches and classes. All values are kept
 * as received, text or lists, so numbers must be parsed by whoever reads them. Every field except
 * shortName and tel has a setter.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A place that sells something: driving range, indoor golf bar, golf course or coach. The home
 * discovery list, the location lists and the detail screens all pass it under the "COURSE" extra.
 * Text fields are kept as the server sends them, including numbers (star, price, lat, lng).
 */
public class Merchant implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    /** Merchant type: "1" driving range, "2" indoor golf bar, "3" coach, "4" golf course. */
    private String typeId;
    private String name;
    private String shortName;
    private String address;
    private String tel;
    /** Average rating as decimal text, e.g. "4.5"; may be empty. */
    private String star;
    /** Lowest price as decimal text. */
    private String price;
    /** Latitude as decimal text. */
    private String lat;
    /** Longitude as decimal text. */
    private String lng;
    /** Logo file name under the static-file base URL. */
    private String logo;
    /**
     * Handed out and replaced as the list itself, so a caller that edits the returned list edits
     * this merchant.
     */
    private ArrayList<BaseImage> images;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public ArrayList<BaseImage> getImages() {
        return images;
    }

    public void setImages(ArrayList<BaseImage> images) {
        this.images = images;
    }
}
