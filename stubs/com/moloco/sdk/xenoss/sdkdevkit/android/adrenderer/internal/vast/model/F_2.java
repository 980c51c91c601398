// Stand-in for the Moloco SDK (R8-renamed vast.model.F_2): an HTML VAST resource, its HTML (a.a).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model;

public final class F_2 extends I_2 {
    public Text a;

    /** The resource's text. */
    public static final class Text {
        public String a;
    }
}
