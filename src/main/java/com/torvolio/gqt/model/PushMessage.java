package com.torvolio.gqt.model;

public class PushMessage implements java.io.Serializable {
}
