package com.torvolio.gqt.model;

public class DateChose implements java.io.Serializable {
}
