/*
 * Holder of mutable app-wide static values; the private constructor keeps it from being
 * instantiated.
 */
package com.torvolio.gqt.utils;

/**
 * App-wide values shared between screens.
 */
public class Constants {

    /**
     * Order type filter chosen on the orders screen: "" for all orders, "1" to "4" for one order
     * type. The order fragments read it when they load and reset it to "" when they go away.
     */
    public static String MY_ORDER_TITLE = "";

    private Constants() {
    }
}
