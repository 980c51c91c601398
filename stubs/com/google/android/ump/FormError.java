// Stand-in for Google UMP: an error code (2 is an internet error) with its message.
package com.google.android.ump;

public final class FormError {
    private int errorCode;
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
