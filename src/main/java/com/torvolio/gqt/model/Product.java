package com.torvolio.gqt.model;

public class Product implements java.io.Serializable {
}
