/*
 * Serves as the base class for every response wrapper. Callers check isResult first and read the
 * subclass payload only when it is true. Because result is a primitive boolean, a reply that omits
 * it reads as false, which counts as a failure.
 */
package com.torvolio.gqt.modeltype;

/**
 * Envelope of every server response: whether the call succeeded and, when it did not, the message
 * to show. The XxxType subclasses add the payload under their own keys.
 */
public class BaseModelType {
    /** True when the server handled the call. */
    private boolean result;
    /** Text for the user, mainly when result is false. */
    private String message;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
