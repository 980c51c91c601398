// Stand-in for the Moloco SDK (R8-renamed ad renderer): its scope, its web view state and a flag flow.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

public class x_2 {
    public CoroutineScope d;
    public View f;
    public MutableStateFlow<Boolean> h;

    public static class View {
        public Flow<?> g;
    }
}
