/*
 * Serializable wrapper around one list of articles. The getter returns the same ArrayList the
 * group holds, so changing that list changes the group.
 */
package com.torvolio.gqt.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group of reading articles. Used by the older screens kept out of the build.
 */
public class ArticleGroup implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<Article> articles;

    public ArrayList<Article> getArticles() {
        return articles;
    }
}
