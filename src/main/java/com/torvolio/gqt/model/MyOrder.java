package com.torvolio.gqt.model;

public class MyOrder implements java.io.Serializable {
}
