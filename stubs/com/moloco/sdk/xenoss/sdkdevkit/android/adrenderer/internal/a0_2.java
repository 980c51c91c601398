// Stand-in for the Moloco SDK (R8-renamed adrenderer.internal.a0_2): two flag flows of an ad renderer.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class a0_2 {
    public final MutableStateFlow<Boolean> g = StateFlowKt.MutableStateFlow(false);
    public final MutableStateFlow<Boolean> i = StateFlowKt.MutableStateFlow(false);
}
