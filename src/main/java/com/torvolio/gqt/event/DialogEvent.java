/*
 * A plain mutable holder. Receivers match type as a string and must cast data themselves, because
 * the field is untyped.
 */
package com.torvolio.gqt.event;

/**
 * What a dialog reports to its DialogListener when the user confirms it: which dialog or action
 * ("time", "confrim", ...) and the value chosen, if any (e.g. the hour index for "time").
 */
public class DialogEvent {
    public String type;
    public Object data;
}
