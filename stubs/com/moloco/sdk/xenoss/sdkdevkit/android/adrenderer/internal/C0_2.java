// Stand-in for the Moloco SDK (R8-renamed ad controller): its scope, its view state and a flag state.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class C0_2 {
    public CoroutineScope scope;
    public View n;
    private final MutableStateFlow<Boolean> state = StateFlowKt.MutableStateFlow(false);

    /** The controller's flag state. */
    public static Flow<Boolean> c(C0_2 controller) {
        return controller.state;
    }

    public static class View {
        public Flow<?> g;
    }
}
