package com.torvolio.gqt.model;

public class OrderIndoorBarDetail implements java.io.Serializable {
}
