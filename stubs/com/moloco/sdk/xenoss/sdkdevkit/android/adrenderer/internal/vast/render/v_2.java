// Stand-in for the Moloco SDK (R8-renamed vast.render.v_2): a click-through listener that runs the given action.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render;

import callbacks.ActionSupplier;
import kotlin.coroutines.Continuation;

public final class v_2 {
    public final ActionSupplier action;

    public v_2(ActionSupplier action, Continuation<?> completion) {
        this.action = action;
    }
}
