/*
 * Holds a ticket code and its used state as received, plus two values the screen fills in for
 * display: the ticket's position and a QR bitmap. Because the bitmap is transient, a ticket passed
 * through Java serialization arrives with codeBitmap null. It then needs a new QR image before it
 * is displayed.
 */
package com.torvolio.gqt.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * One usable ticket of a driving range, indoor bar or class order.
 */
public class Ticket implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Ticket code shown to the merchant. */
    private String no;
    /** "0" unused, "1" used. */
    private String status;
    /** 1-based position in the order, set by the screen. */
    private String number;
    /** QR code of the ticket code, made by the screen; never serialized. */
    private transient Bitmap codeBitmap;

    public String getNo() {
        return no;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Accepts any text; the value is not checked against "0" or "1".
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Bitmap getCodeBitmap() {
        return codeBitmap;
    }

    public void setCodeBitmap(Bitmap codeBitmap) {
        this.codeBitmap = codeBitmap;
    }
}
