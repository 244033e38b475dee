package com.torvolio.gqt.model;

public class BookingGoods implements java.io.Serializable {
}
