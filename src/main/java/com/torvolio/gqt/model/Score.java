package com.torvolio.gqt.model;

public class Score implements java.io.Serializable {
}
