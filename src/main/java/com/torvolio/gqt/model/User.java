package com.torvolio.gqt.model;

public class User implements java.io.Serializable {
}
