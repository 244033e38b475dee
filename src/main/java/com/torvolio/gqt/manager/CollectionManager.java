/*
 * Stateless pass-through singleton over the member service for reading and adding collections.
 * Each call makes the request on the calling thread and returns the server's reply object as it
 * is.
 */
package com.torvolio.gqt.manager;

import android.content.Context;

import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.model.CollectionItem;
import com.torvolio.gqt.modeltype.BaseModelType;
import com.torvolio.gqt.modeltype.CollectionsType;

/**
 * The user's collections (courses and training items liked on their detail screens), kept by the
 * server. Calls block: run them off the main thread.
 */
public class CollectionManager {

    private static final CollectionManager instance = new CollectionManager();

    private CollectionManager() {
    }

    public static CollectionManager getInstance(Context context) {
        return instance;
    }

    public CollectionsType getCollections(Long userId) {
        return ApiServices.getsMemberService().getCollections(userId);
    }

    /**
     * Saves a like: a course (type 1, course id and name) or a training item (type 3, target id
     * and title) for the item's user.
     */
    public BaseModelType addCollection(CollectionItem item) {
        // All six values are sent on every call, whatever the type, so any that do not apply to
        // that type go as they are on the item.
        return ApiServices.getsMemberService().addCollection(item.getUserId(), item.getType(),
                item.getCourseId(), item.getCourseName(), item.getTargetId(), item.getTitle());
    }
}
