/*
 * Holds one sellable item as plain serializable fields. Screens read and change these fields
 * through the getters and setters. Every number, flag and date, including price, stock, remain,
 * startDate and endDate, is kept as text. Callers therefore parse these values themselves and must
 * allow for null or malformed strings. The image and merchant getters return the stored lists
 * themselves, so a change a caller makes to a returned list also shows in this product.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An item a merchant sells: driving range or indoor bar package, class or one-yuan promotion.
 */
public class Product implements Serializable {
    /**
     * Fixed version for Java serialization, so instances passed between screens keep the same
     * serialized form while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    /** Price as decimal text. */
    private String price;
    /** Price before discount. */
    private String originPrice;
    private String desc;
    /** First day of use. */
    private String startDate;
    /** Last day of use: the date, a space, then the time. */
    private String endDate;
    /**
     * Flag kept as text, like isRefund below. Nothing in this class checks or interprets its
     * value.
     */
    private String isOrder;
    private String isRefund;
    /** What the price includes. */
    private String tips;
    /** Units offered, as integer text. */
    private String stock;
    /** Units left, as integer text. */
    private String remain;
    /** "1" for a class sold as a promotion. */
    private String item_type;
    /** Name of the selling merchant, for products sold on behalf of another merchant. */
    private String sm;
    /**
     * Stays null until setImages is called. Callers should check for null before iterating.
     */
    private ArrayList<BaseImage> images;
    /** Merchants where the product can be used. */
    private ArrayList<Merchant> merchants;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getIsOrder() {
        return isOrder;
    }

    public void setIsOrder(String isOrder) {
        this.isOrder = isOrder;
    }

    public String getIsRefund() {
        return isRefund;
    }

    public void setIsRefund(String isRefund) {
        this.isRefund = isRefund;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getRemain() {
        // Nothing here keeps remain at or below stock; the two values are set independently.
        return remain;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getSm() {
        return sm;
    }

    public void setSm(String sm) {
        this.sm = sm;
    }

    public ArrayList<BaseImage> getImages() {
        return images;
    }

    public void setImages(ArrayList<BaseImage> images) {
        this.images = images;
    }

    /**
     * Has no matching setter, so the list is whatever the object was built with, and may be null.
     */
    public ArrayList<Merchant> getMerchants() {
        return merchants;
    }
}
