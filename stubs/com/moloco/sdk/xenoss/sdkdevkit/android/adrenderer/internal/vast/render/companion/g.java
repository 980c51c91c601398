// Stand-in for the Moloco SDK (R8-renamed companion ad renderer): its click listener, click target and last event.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion;

public class g {
    public Object i;
    public Listener j;
    private volatile a_2 lastEvent;

    /** Records event as the renderer's latest. */
    public void b(a_2 event) {
        lastEvent = event;
    }

    public interface Listener {
        void a(Object target);
    }
}
