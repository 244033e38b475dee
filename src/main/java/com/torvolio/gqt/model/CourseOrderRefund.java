package com.torvolio.gqt.model;

public class CourseOrderRefund implements java.io.Serializable {
}
