// Stand-in for the Facebook SDK's server failure: the request error (c) with its type (f), code (c) and message (c()).
package com.facebook;

public class FacebookServiceException extends FacebookException {
    public final RequestError c;

    public FacebookServiceException(RequestError c, String message) {
        super(message);
        this.c = c;
    }

    /** A request error: its type, its code and its message. */
    public static final class RequestError {
        public final String f;
        public final Object c;
        private final String message;

        public RequestError(String f, Object c, String message) {
            this.f = f;
            this.c = c;
            this.message = message;
        }

        public String c() {
            return message;
        }
    }
}
