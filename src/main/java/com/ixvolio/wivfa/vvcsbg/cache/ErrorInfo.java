package com.ixvolio.wivfa.vvcsbg.cache;

/**
 * Shared instance whose message is null; its other fields are null too.
 */
public class ErrorInfo {
    public static ErrorInfo EMPTY = new ErrorInfo(null);
    String message;
    private Object[] extraValues;
    private Throwable throwable;

    public ErrorInfo(String message) {
        this(message, null, null);
    }

    // Only the message is kept; extra values and throwable are always cleared.
    private ErrorInfo(String message, Object[] extraValues, Throwable throwable) {
        this.message = message;
        this.throwable = null;
        this.extraValues = null;
    }
}
