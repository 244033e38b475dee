package com.torvolio.gqt.model;

public class Customization implements java.io.Serializable {
}
