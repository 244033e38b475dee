/*
 * Holds one golf course order as the server describes it: price and count text, payment, play
 * time, contact and status codes, plus the course merchant, the selling agent and the list of
 * players. Almost every field has a setter, but teetime and contact have only getters. Money and
 * counts are kept as text, so any sum or comparison needs parsing first.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The detail of a golf course order.
 */
public class CourseOrderDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderNo;
    /** Sub-course name; may be empty or the text "null". */
    private String courseName;
    /** Price per player. */
    private String itemPrice;
    private String totalPrice;
    /**
     * Player count as text; it is held apart from the players list, and nothing here keeps the two
     * in step.
     */
    private String size;
    private String payDate;
    /** 0 Alipay, 1 WeChat pay. */
    private int payType;
    /** Included services. */
    private String service;
    private String remark;
    /** Play time. */
    private String teetime;
    /** Contact mobile. */
    private String contact;
    /** "1" unused, "2" used, "3" evaluated, "8" expired. */
    private String status;
    /** The golf course. */
    private Merchant merchant;
    /** The agent who sold the tee time. */
    private User agent;
    private ArrayList<Player> players;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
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

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTeetime() {
        return teetime;
    }

    public String getContact() {
        return contact;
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

    public User getAgent() {
        return agent;
    }

    public void setAgent(User agent) {
        this.agent = agent;
    }

    public ArrayList<Player> getPlayers() {
        return players;
    }

    public void setPlayers(ArrayList<Player> players) {
        this.players = players;
    }
}
