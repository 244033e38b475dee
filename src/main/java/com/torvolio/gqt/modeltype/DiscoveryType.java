/*
 * Adds the recommended merchants to the response envelope; the list is returned as stored and may
 * be null or empty.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.Merchant;

import java.util.ArrayList;

/**
 * Response of the discovery service: merchants recommended on the home tab.
 */
public class DiscoveryType extends BaseModelType {
    private ArrayList<Merchant> discoveries;

    public ArrayList<Merchant> getDiscoveries() {
        return discoveries;
    }
}
