package com.torvolio.gqt.model;

public class Cities implements java.io.Serializable {
}
