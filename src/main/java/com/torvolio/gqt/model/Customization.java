/*
 * Every instance is alike, so equals and hashCode come from Object identity and two cells never
 * compare equal.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * One cell of the company customization grid. The cells carry no data; the grid position
 * chooses what is shown.
 */
public class Customization implements Serializable {
    private static final long serialVersionUID = 1L;
}
