/*
 * Serializable holder of one picture's file name and optional caption; only the caption has a
 * setter.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * One picture of a merchant, product or coach. The server sends only the file name; callers
 * prepend their static-file base URL.
 */
public class BaseImage implements Serializable {
    private static final long serialVersionUID = 1L;

    private String fileName;
    /** Optional caption shown under the picture. */
    private String desc;

    /**
     * This is a bare name, for example "a.jpg", not a full URL.
     */
    public String getFileName() {
        return fileName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
