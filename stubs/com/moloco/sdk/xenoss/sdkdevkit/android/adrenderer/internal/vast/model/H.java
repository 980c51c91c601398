// Stand-in for the Moloco SDK (R8-renamed vast.model.H): a static VAST resource, its URL (a.a) and kind (a.b).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model;

public final class H extends I_2 {
    public Resource a;

    /** A static resource's URL and kind. */
    public static final class Resource {
        public String a;
        public n_2 b;
    }
}
