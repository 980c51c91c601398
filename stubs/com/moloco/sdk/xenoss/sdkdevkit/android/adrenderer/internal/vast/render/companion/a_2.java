// Stand-in for the Moloco SDK (R8-renamed companion ad event): the click event.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion;

public final class a_2 {
    public static final a_2 a = new a_2();

    private a_2() {
    }
}
