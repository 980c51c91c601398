// Stand-in for the Moloco SDK (R8-renamed mraid.w_2): an MRAID companion view made from HTML; there is no web view here, so d gives no renderer.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

import android.app.Activity;
import callbacks.ActionSupplier;
import callbacks.ContextViewFactory;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d0_2;
import kotlin.coroutines.Continuation;

public final class w_2 {
    public w_2(Activity activity, String html, Object placement, Object state, ActionSupplier onClick, ContextViewFactory factory, d0_2 handler, Continuation<?> completion) {
    }

    public Object d() {
        return null;
    }
}
