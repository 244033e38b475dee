package com.torvolio.gqt.model;

public class Course implements java.io.Serializable {
}
