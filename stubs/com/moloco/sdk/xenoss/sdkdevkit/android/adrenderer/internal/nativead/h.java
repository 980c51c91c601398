// Stand-in for the Moloco SDK (R8-renamed nativead.h): a native ad view's ad (m): its response (f) with the assets (f) and their click URL (e), and the URL opener (b).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead;

public class h {
    public Ad m;

    public static class Ad {
        public Response f;
        public Object b;
    }

    public static class Response {
        public Assets f;
    }

    public static class Assets {
        public String e;
    }
}
