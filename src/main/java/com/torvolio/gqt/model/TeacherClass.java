package com.torvolio.gqt.model;

public class TeacherClass implements java.io.Serializable {
}
