// Stand-in for the renlarix SDK's ad controller: its handlers have nothing to do, since ads never fill here.
package com.renlarix.sdk;

import com.renlarix.sdk.exception.BaseError;
import com.renlarix.sdk.internal.repository.ParsedAdMarkupResponse;

import kotlin.Unit;

public final class AdController {
    public static Object handleError(AdController controller, BaseError error) {
        return Unit.INSTANCE;
    }

    public static Object handleResponse(AdController controller, ParsedAdMarkupResponse response) {
        return Unit.INSTANCE;
    }

    public static Object handleSecondaryError(AdController controller, BaseError error) {
        return Unit.INSTANCE;
    }

    public static Object handleSecondaryResponse(AdController controller, ParsedAdMarkupResponse response) {
        return Unit.INSTANCE;
    }
}
