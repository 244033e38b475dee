/*
 * Back handling for the orders screen, all inherited from CollectionBackListener.
 */
package com.torvolio.gqt;

class OrdersBackListener extends CollectionBackListener {

    OrdersBackListener(MyOrdersActivity activity) {
        super(activity);
    }
}
