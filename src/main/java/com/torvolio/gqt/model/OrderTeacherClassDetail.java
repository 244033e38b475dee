package com.torvolio.gqt.model;

public class OrderTeacherClassDetail implements java.io.Serializable {
}
