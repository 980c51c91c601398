// Stand-in for BidMachine's display error handler: the error is handed back as the result.
package io.bidmachine.displays.handlers;

import io.bidmachine.utils.BMError;

public final class DisplayErrorHandler {
    public static Object handleError(DisplayErrorHandler handler, BMError error) {
        return error;
    }
}
