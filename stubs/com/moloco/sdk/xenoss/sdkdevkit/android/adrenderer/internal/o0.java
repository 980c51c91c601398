// Stand-in for the Moloco SDK (R8-renamed ad view holder): its show listener.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class o0 {
    public ShowListener adShowListener;

    public interface ShowListener {
        void a();
    }
}
