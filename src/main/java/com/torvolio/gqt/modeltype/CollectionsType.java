/*
 * Response wrapper for a list of collection items; the list is returned as stored and may be null.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.CollectionItem;

import java.util.ArrayList;

public class CollectionsType extends BaseModelType {
    private ArrayList<CollectionItem> collections;

    public ArrayList<CollectionItem> getCollections() {
        return collections;
    }
}
