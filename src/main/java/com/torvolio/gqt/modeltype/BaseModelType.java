package com.torvolio.gqt.modeltype;

public class BaseModelType implements java.io.Serializable {
    private boolean result;
    private String message;
    public boolean isResult() { return result; }
    public String getMessage() { return message; }
}
