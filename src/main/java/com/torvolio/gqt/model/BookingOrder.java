/*
 * Holds one course booking as plain mutable fields that a caller fills step by step through the
 * setters and reads back through the getters. Nothing here checks values or the order they are set
 * in, so any field may still be unset when read. Java serialization writes the whole object,
 * including the goods object it points to.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * A course booking being filled in: goods, day, time, players and contact. Used by the older screens kept out of the build.
 */
public class BookingOrder implements Serializable {
    /**
     * Declared outright, so serialized bookings keep matching this class after compatible field
     * changes instead of failing on a recomputed id.
     */
    private static final long serialVersionUID = 1L;

    private BookingGoods goods;
    private String date;
    private String time;
    /**
     * An int, so it reads 0 until setPlayerCount is called, while userId and the text fields read
     * null instead.
     */
    private int playerCount;
    private Long userId;
    private String mobile;
    private String name;

    public BookingGoods getGoods() {
        return goods;
    }

    public void setGoods(BookingGoods goods) {
        this.goods = goods;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    public void setPlayerCount(int playerCount) {
        this.playerCount = playerCount;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
