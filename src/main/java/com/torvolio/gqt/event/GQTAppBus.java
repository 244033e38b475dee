/*
 * Exposes one static Otto bus shared by the whole app. A register, unregister or post from another
 * thread makes the bus throw.
 */
package com.torvolio.gqt.event;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * Holder of the app's event bus. Every register, unregister and post happens on the main thread
 * (fragment life cycle and click handlers), so the bus enforces that.
 */
public final class GQTAppBus {
    /** The one bus of the app. */
    public static final Bus main = new Bus(ThreadEnforcer.MAIN);

    /**
     * Private so the class is never instantiated.
     */
    private GQTAppBus() {
    }
}
