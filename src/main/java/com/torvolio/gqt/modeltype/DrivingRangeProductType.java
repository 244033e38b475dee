/*
 * Adds a product list to the response envelope. The setter replaces the whole list, and the getter
 * returns the stored list itself, which may be null.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.Product;

import java.util.ArrayList;

/**
 * Response of the product list of a driving range (also used for class products).
 */
public class DrivingRangeProductType extends BaseModelType {
    private ArrayList<Product> products;

    public ArrayList<Product> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }
}
