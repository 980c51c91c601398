// Stand-in for the Moloco SDK (R8-renamed vast.render.y_2): two settings of an MRAID companion (h, i).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render;

public final class y_2 {
    public static final Object h = new Object();
    public static final Object i = new Object();
}
