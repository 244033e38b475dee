/*
 * Describes one refund of part of a golf course order: how much, how many players and who, when it
 * was asked for and done, its status, and a link back to the full order. Amounts, counts and times
 * are all text as sent, and playerName and operAt have only getters.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * A refund request for some players of a golf course order.
 */
public class CourseOrderRefund implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Amount refunded. */
    private String totalPrice;
    /** Players refunded. */
    private String size;
    /** Names of the players refunded. */
    private String playerName;
    /** When the refund was asked for. */
    private String createdAt;
    /** When the refund was done. */
    private String operAt;
    /** "0" in progress, "1" done. */
    private String status;
    /** The order refunded. */
    private CourseOrderDetail courseOrderDetail;

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getOperAt() {
        return operAt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public CourseOrderDetail getCourseOrderDetail() {
        return courseOrderDetail;
    }

    public void setCourseOrderDetail(CourseOrderDetail courseOrderDetail) {
        this.courseOrderDetail = courseOrderDetail;
    }
}
