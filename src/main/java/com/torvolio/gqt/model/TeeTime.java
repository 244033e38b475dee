package com.torvolio.gqt.model;

public class TeeTime implements java.io.Serializable {
}
