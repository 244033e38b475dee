package com.torvolio.gqt.model;

public class OrderDrivingRangeDetail implements java.io.Serializable {
}
