// Stand-in for the Moloco SDK (R8-renamed vast.render.q_2): an image to show, its URL and size.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render;

public final class q_2 {
    public q_2(String url, int width, int height) {
    }
}
