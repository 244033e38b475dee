/*
 * Empty singleton: one eagerly created instance, reached through getInstance and holding no
 * fields.
 */
package com.torvolio.gqt.manager;

/**
 * The older screens' shared in-memory cache. The screens that take it so far keep nothing in it.
 */
public class DataCache {

    private static final DataCache instance = new DataCache();

    private DataCache() {
    }

    public static DataCache getInstance() {
        return instance;
    }
}
