package com.torvolio.gqt.model;

public class CourseOrderDetail implements java.io.Serializable {
}
