// Stand-in for the Moloco SDK (R8-renamed vast.model.H): a static VAST resource, its URL (a.a) and kind (a.b).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model;

public final class H extends I_2 {
    public final Resource a;

    public H(Resource a) {
        this.a = a;
    }

    /** A static resource's URL and kind. */
    public static final class Resource {
        public final String a;
        public final n_2 b;

        public Resource(String a, n_2 b) {
            this.a = a;
            this.b = b;
        }
    }
}
