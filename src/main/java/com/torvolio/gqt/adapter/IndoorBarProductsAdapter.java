/*
 * Adds nothing to the package rows: same layout, formatting and picture host, so a change to the
 * parent changes these rows too.
 */
package com.torvolio.gqt.adapter;

import android.content.Context;

import com.torvolio.gqt.model.Product;

import java.util.ArrayList;

/**
 * Product list of an indoor golf bar: the rows of a driving range's package list. Row clicks are
 * handled by the screen.
 */
public class IndoorBarProductsAdapter extends DrivingRangePackagesAdapter {

    public IndoorBarProductsAdapter(Context context, ArrayList<Product> products) {
        super(context, products);
    }
}
