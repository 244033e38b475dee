package com.torvolio.gqt.model;

public class VerifyCode implements java.io.Serializable {
}
