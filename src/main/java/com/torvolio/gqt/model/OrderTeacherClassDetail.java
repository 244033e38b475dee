/*
 * Adds to the shared ticket order detail the class bought, held in a nested ClassProduct that
 * carries the class id, start time and the merchant where it takes place.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * The detail of a class order. Its merchant is the coach.
 */
public class OrderTeacherClassDetail extends TicketOrderDetail {
    private static final long serialVersionUID = 1L;

    private ClassProduct product;

    public ClassProduct getProduct() {
        return product;
    }

    public void setProduct(ClassProduct product) {
        this.product = product;
    }

    /**
     * The class bought: its product id, start time and the merchant where it is held.
     */
    public static class ClassProduct implements Serializable {
        private static final long serialVersionUID = 1L;

        private String id;
        /** Start of the class. */
        private String startDate;
        /** The merchant where the class is held. */
        private Merchant sm;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public Merchant getSm() {
            return sm;
        }

        public void setSm(Merchant sm) {
            this.sm = sm;
        }
    }

}
