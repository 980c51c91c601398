// Stand-in for the Moloco SDK (R8-renamed mraid.p_2): an MRAID controller whose step b has nothing to do here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

public class p_2 {
    public void b() {
    }
}
