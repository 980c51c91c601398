// Stand-in for the Moloco SDK (R8-renamed mraid.t_2): an MRAID ad and the scope that its commands run in.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

import kotlinx.coroutines.CoroutineScope;

public class t_2 {
    public CoroutineScope d;
}
