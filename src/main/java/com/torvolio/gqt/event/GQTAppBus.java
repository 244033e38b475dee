package com.torvolio.gqt.event;

import com.squareup.otto.Bus;

public class GQTAppBus {
    public static final Bus main = new Bus();
}
