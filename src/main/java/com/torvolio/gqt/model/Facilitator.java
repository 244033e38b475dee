package com.torvolio.gqt.model;

public class Facilitator implements java.io.Serializable {
}
