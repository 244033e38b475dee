package com.torvolio.gqt.model;

public class City implements java.io.Serializable {
}
