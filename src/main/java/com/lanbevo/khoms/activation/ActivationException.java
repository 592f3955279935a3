/*
 * Checked exception that carries an ErrorInfo. Each constructor ends in the last one, which uses
 * the info's message as the exception message and keeps the info for getInfo.
 */
package com.lanbevo.khoms.activation;

public class ActivationException extends Exception {
    ErrorInfo info;

    public ActivationException(int errorCode, String message) {
        this(new ErrorInfo(errorCode, message));
    }

    public ActivationException(int errorCode, String message, Exception inner) {
        this(new ErrorInfo(errorCode, message), inner);
    }

    public ActivationException(ErrorInfo info) {
        this(info, null);
    }

    public ActivationException(ErrorInfo info, Exception inner) {
        super(info.getMessage(), inner);
        this.info = info;
    }

    public ErrorInfo getInfo() {
        return this.info;
    }
}
