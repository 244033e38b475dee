/*
 * Holds one Product; the setter stores it unchecked and the getter returns that same object.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.Product;

/**
 * Response of the single product service.
 */
public class OneYuanProductDetailType extends BaseModelType {
    private Product product;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
