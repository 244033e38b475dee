/*
 * Adds a product list to the response envelope. The setter replaces the whole list, and the getter
 * returns the stored list itself.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.Product;

import java.util.ArrayList;

/**
 * Response of the product list of an indoor golf bar.
 */
public class IndoorBarProductType extends BaseModelType {
    private ArrayList<Product> products;

    public ArrayList<Product> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }
}
