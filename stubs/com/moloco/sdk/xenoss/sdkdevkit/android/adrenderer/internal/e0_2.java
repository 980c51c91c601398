// Stand-in for the Moloco SDK (R8-renamed adrenderer.internal.e0_2): the live renderers by id (a).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class e0_2 {
    public static final Map<Integer, I_2> a = new ConcurrentHashMap<>();
}
