/*
 * Home handling for the orders screen, all inherited from CollectionHomeListener.
 */
package com.torvolio.gqt;

class OrdersHomeListener extends CollectionHomeListener {

    OrdersHomeListener(MyOrdersActivity activity) {
        super(activity);
    }
}
