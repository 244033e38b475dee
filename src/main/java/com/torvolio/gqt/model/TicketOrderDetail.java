/*
 * Abstract base holding the order fields shared by every ticket-type order detail. Subclasses
 * inherit these fields and accessors. Money values, count and pay date are kept as text. Because
 * payType is a primitive int, an order built without it reads 0, the same value that means Alipay.
 * The tickets list has only a getter and returns the stored list, which may be null.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fields shared by the detail of driving range, indoor bar and class orders.
 */
public abstract class TicketOrderDetail implements Serializable {
    /**
     * Versions only this class's own fields in a serialized stream; each subclass has its own
     * version for its fields.
     */
    private static final long serialVersionUID = 1L;

    private String orderNo;
    private String itemName;
    private String itemPrice;
    /**
     * Stored separately from itemPrice and size; nothing here checks it against itemPrice times
     * size.
     */
    private String totalPrice;
    private String size;
    private String payDate;
    /** 0 Alipay, 1 WeChat pay. */
    private int payType;
    /** "1" unused, "2" used, "3" evaluated, "8" expired. */
    private String status;
    /** The merchant selling the item. */
    private Merchant merchant;
    private ArrayList<Ticket> tickets;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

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

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    /**
     * Returns the stored list itself; changes made through it, such as setNumber or setCodeBitmap
     * on its tickets, stay in this order detail.
     */
    public ArrayList<Ticket> getTickets() {
        return tickets;
    }
}
