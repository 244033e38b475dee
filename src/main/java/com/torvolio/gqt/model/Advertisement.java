package com.torvolio.gqt.model;

public class Advertisement implements java.io.Serializable {
}
