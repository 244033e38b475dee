package com.torvolio.gqt.model;

public class Coache implements java.io.Serializable {
}
