// Stand-in for the Moloco SDK (R8-renamed companion ad renderer): its click listener and click target.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion;

public class g {
    public Object i;
    public Listener j;

    /** Takes the renderer's latest event; no renderer reads it here. */
    public void b(a_2 event) {
    }

    public interface Listener {
        void a(Object target);
    }
}
