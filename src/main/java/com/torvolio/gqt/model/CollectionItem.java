package com.torvolio.gqt.model;

public class CollectionItem implements java.io.Serializable {
}
