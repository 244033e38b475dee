/*
 * Adds the indoor bar merchants to the response envelope; the list is returned as stored and may
 * be null or empty.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.Merchant;

import java.util.ArrayList;

/**
 * Response of the merchant list and search services for indoor golf bars.
 */
public class IndoorBarsType extends BaseModelType {
    private ArrayList<Merchant> indoorBars;

    public ArrayList<Merchant> getIndoorBars() {
        return indoorBars;
    }
}
