package com.torvolio.gqt.model;

public class Ticket implements java.io.Serializable {
}
