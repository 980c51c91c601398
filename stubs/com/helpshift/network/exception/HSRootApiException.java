// Stand-in for the Helpshift SDK's network failure.
package com.helpshift.network.exception;

public class HSRootApiException extends RuntimeException {
    public HSRootApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
