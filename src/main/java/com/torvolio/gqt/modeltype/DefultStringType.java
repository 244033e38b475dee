/*
 * Adds one text value to the response envelope; a count arrives as text, so callers parse it and
 * allow for null.
 */
package com.torvolio.gqt.modeltype;

/**
 * Response carrying a single text value, such as the unread message count.
 */
public class DefultStringType extends BaseModelType {
    private String modelString;

    public String getModelString() {
        return modelString;
    }
}
