package com.torvolio.gqt.model;

public class BaseImage implements java.io.Serializable {
}
