// Stand-in for the Moloco SDK (R8-renamed vast.render.s_2): a rendered companion, what shows it and what releases it.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render;

public final class s_2 {
    public s_2(Object content, Object onRelease) {
    }
}
