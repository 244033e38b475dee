package com.torvolio.gqt.model;

public class ArticleGroup implements java.io.Serializable {
}
