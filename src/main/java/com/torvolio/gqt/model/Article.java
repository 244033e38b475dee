package com.torvolio.gqt.model;

public class Article implements java.io.Serializable {
}
