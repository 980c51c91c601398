// Stand-in for the Moloco SDK (R8-renamed ad controller): its listener, dropped on destroy.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class q0_2 {
    public Listener i;

    public void destroy() {
        i = null;
    }

    public interface Listener {
        void a();
    }
}
