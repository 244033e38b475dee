package com.torvolio.gqt.model;

public class Member implements java.io.Serializable {
}
