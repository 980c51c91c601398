/*
 * One-argument callback that sends its argument to one of four static AdController handlers,
 * picked by kind, always for the controller captured at construction.
 */
package com.renlarix.sdk;

import com.renlarix.sdk.exception.BaseError;
import com.renlarix.sdk.internal.repository.ParsedAdMarkupResponse;

public final class AdControllerCallback implements Functions.ContextViewFactory {
    public final int kind;
    public final AdController controller;

    public AdControllerCallback(AdController controller, int i) {
        this.kind = i;
        this.controller = controller;
    }

    // Dispatches to the controller handler selected by kind.
    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 and 2 cast the argument to BaseError, while 1 and any other value cast it to
        // ParsedAdMarkupResponse, so kind 3 reaches handleSecondaryResponse; a mismatched argument
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                return AdController.handleError(this.controller, (BaseError) obj);
            case 1:
                return AdController.handleResponse(this.controller, (ParsedAdMarkupResponse) obj);
            case 2:
                return AdController.handleSecondaryError(this.controller, (BaseError) obj);
            default:
                return AdController.handleSecondaryResponse(this.controller, (ParsedAdMarkupResponse) obj);
        }
    }
}
