package com.torvolio.gqt.model;

public class CourseInfo implements java.io.Serializable {
}
