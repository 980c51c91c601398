// Stand-in for the Moloco SDK (R8-renamed ad controller): its listener.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class q0_2 {
    public Listener i;

    public interface Listener {
        void a();
    }
}
