/*
 * Adds to the shared ticket order detail the indoor bar product bought, which can be read and
 * replaced through its accessors.
 */
package com.torvolio.gqt.model;

/**
 * The detail of an indoor golf bar order.
 */
public class OrderIndoorBarDetail extends TicketOrderDetail {
    private static final long serialVersionUID = 1L;

    private Product product;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
