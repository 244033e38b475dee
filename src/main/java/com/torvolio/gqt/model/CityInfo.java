package com.torvolio.gqt.model;

public class CityInfo implements java.io.Serializable {
}
