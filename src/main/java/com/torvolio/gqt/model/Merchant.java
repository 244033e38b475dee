package com.torvolio.gqt.model;

public class Merchant implements java.io.Serializable {
}
