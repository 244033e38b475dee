/*
 * Describes one coach-led class on offer, combining the class, its schedule, the coach and the
 * venue. Every value is stored as text, including price, rating, distance, coordinates and stock.
 * Screens parse these values and must allow for null or malformed strings. Setters exist for the
 * item type, name, description, logo, price, stock counts, tips, rating and start date. The id,
 * image, distance, start time, weekday, coach and venue fields have only getters, so they keep the
 * values the object was built with.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * A golf class given by a coach, sold at a merchant.
 */
public class TeacherClass implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Product id of the class. */
    private String itemId;
    /** "1" for a promotion class. */
    private String item_type;
    private String name;
    private String desc;
    /** Coach logo file name. */
    private String logo;
    /** Class picture file name. */
    private String image;
    /**
     * Kept as text and never parsed in this class.
     */
    private String price;
    /** Places offered, as integer text. */
    private String stock;
    /** Places left, as integer text. */
    private String remain;
    private String tips;
    /** Coach rating as decimal text. */
    private String star;
    /** Distance in km as decimal text. */
    private String distance;
    /** "yyyy-MM-dd". */
    private String startDate;
    /** Start time of day. */
    private String startTime;
    /** Day of week of the start date. */
    private String startWeek;
    /** Id of the coach. */
    private String merchantId;
    /** Name of the coach. */
    private String merchantName;
    /** Name of the place where the class is held. */
    private String saleMerchantName;
    /**
     * Venue address, returned exactly as it was received.
     */
    private String saleMerchantAddress;
    /**
     * The venue's latitude and longitude are text. Callers must parse them into numbers before
     * using them as coordinates, and must allow for null.
     */
    private String saleMerchantLat;
    private String saleMerchantLng;

    public String getItemId() {
        return itemId;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStock() {
        return stock;
    }

    /**
     * Stock and remain are set independently; nothing here keeps remain at or below stock.
     */
    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getRemain() {
        return remain;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getDistance() {
        return distance;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * Changing the date does not update startWeek. That field has no setter, so it keeps the
     * weekday the object was built with.
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStartWeek() {
        return startWeek;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getSaleMerchantName() {
        return saleMerchantName;
    }

    public String getSaleMerchantAddress() {
        return saleMerchantAddress;
    }

    public String getSaleMerchantLat() {
        return saleMerchantLat;
    }

    public String getSaleMerchantLng() {
        return saleMerchantLng;
    }
}
