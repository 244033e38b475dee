/*
 * Plain serializable bean for one article; each field is read through its getter and nothing is
 * computed.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;

/**
 * A reading article: title, author, HTML text and picture. Used by the older screens kept out of the build.
 */
public class Article implements Serializable {
    /**
     * The fixed version id keeps serialized articles readable for as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String title;
    private String author;
    /** HTML text with <br /> line breaks. */
    private String content;
    /** Picture file name under the download base URL. */
    private String picture;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    /**
     * The text is returned as stored, markup included; rendering it as HTML is up to the caller.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicture() {
        return picture;
    }
}
