package com.torvolio.gqt.model;

public class RecordData implements java.io.Serializable {
}
