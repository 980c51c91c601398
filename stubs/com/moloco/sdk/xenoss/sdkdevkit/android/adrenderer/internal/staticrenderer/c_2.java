// Stand-in for the Moloco SDK (R8-renamed staticrenderer.c_2): a static ad renderer whose step b has nothing to do here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer;

public class c_2 {
    public static void b(c_2 renderer) {
    }
}
