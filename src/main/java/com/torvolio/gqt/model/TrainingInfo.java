package com.torvolio.gqt.model;

public class TrainingInfo implements java.io.Serializable {
}
