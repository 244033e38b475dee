package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * An advertisement slot of the older screens, which only hold it.
 * Used by the older screens kept out of the build.
 */
public class Advertisement implements Serializable {
    private static final long serialVersionUID = 1L;
}
