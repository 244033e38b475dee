package com.torvolio.gqt.model;

public class IndoorBar implements java.io.Serializable {
}
