// Stand-in for the Moloco SDK (R8-renamed vast.render.linear.h): a linear VAST ad view and its click actions (s).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear;

public class h {
    public Actions s;

    /** A callback, a click-through URL with its click callback, and the URL's opener. */
    public static class Actions {
        public Object callback;
        public String url;
        public Object clickCallback;
        public Object urlOpener;
    }
}
