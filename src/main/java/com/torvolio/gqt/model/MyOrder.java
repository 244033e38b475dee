/*
 * Holds the summary of one order for the list: ids, title, total, time, units, status and the
 * merchant kind. total_price, merchantType and unUsed have only getters; the rest can be set.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * One row of the user's order list. The detail screens take it under the "order" extra and
 * reload the detail by orderNo.
 */
public class MyOrder implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String orderNo;
    private String title;
    /**
     * Keeps the underscore in its name, so its accessor is getTotal_price, and renaming the field
     * changes that accessor for every caller.
     */
    private String total_price;
    private String createdAt;
    /** Units bought; empty means 1. */
    private String size;
    /** "1" unused, "2" used and not yet evaluated, "3" evaluated, "8" expired. */
    private String status;
    /** "1" driving range, "2" indoor bar, "3" class, "4" golf course. */
    private String merchantType;
    /** Units not used yet. */
    private String unUsed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public String getUnUsed() {
        return unUsed;
    }
}
