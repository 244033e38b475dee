package com.torvolio.gqt.model;

public class Player implements java.io.Serializable {
}
