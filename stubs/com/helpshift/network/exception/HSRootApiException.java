// Stand-in for the Helpshift SDK's network failure.
package com.helpshift.network.exception;

public class HSRootApiException extends RuntimeException {
    /** What kind of failure this is, where the SDK knows. */
    public errors.ApiErrorType d;

    public HSRootApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
