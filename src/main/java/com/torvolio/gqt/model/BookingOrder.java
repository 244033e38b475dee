package com.torvolio.gqt.model;

public class BookingOrder implements java.io.Serializable {
}
