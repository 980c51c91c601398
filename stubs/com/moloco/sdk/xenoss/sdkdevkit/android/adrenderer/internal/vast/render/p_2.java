// Stand-in for the Moloco SDK (R8-renamed vast.render.p_2): a renderer by its id in e0_2.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render;

public final class p_2 {
    public p_2(int id) {
    }
}
