/*
 * Pairs one agent with their offer for a tee time: id, price, services and remark, all as settable
 * text.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * An agent's offer for one tee time: price, included services and remark.
 */
public class Facilitator implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Id of the offer. */
    private String id;
    /** Price per player as decimal text. */
    private String price;
    /** Included services separated by commas. */
    private String service;
    private String remark;
    /** The agent offering the price. */
    private User agent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public User getAgent() {
        return agent;
    }

    public void setAgent(User agent) {
        this.agent = agent;
    }
}
