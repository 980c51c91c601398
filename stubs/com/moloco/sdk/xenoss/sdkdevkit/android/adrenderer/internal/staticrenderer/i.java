// Stand-in for the Moloco SDK (R8-renamed staticrenderer.i): a static web renderer and its click-through events; there is no ad page here, so no click comes.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer;

import android.content.Context;
import com.moloco.sdk.internal.services.events.c_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.I_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d0_2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class i implements I_2 {
    public final Flow<String> clickthroughEvent = FlowKt.emptyFlow();

    public i(Context context, c_2 executor, d0_2 handler) {
    }
}
