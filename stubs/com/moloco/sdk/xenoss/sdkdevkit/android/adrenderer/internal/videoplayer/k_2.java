// Stand-in for the Moloco SDK (R8-renamed videoplayer.k_2): a simple video player over the media library's player; its fields are the ones its init reads.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer;

import android.content.Context;
import android.view.View;

import V1.H;

public class k_2 {
    public Context b;
    public PlayerView m;
    public H q;
    public Object p;
    public boolean o;
    public boolean s;
    public Object t;
    public Object n;
    public Object v;

    /** Attaches the player to the given media source. */
    public void a(H player, Object source) {
    }

    /** Releases the player. */
    public void b() {
        q = null;
    }

    /** The view that shows the player: its surface view (f). */
    public static class PlayerView {
        public View f;
        public void setPlayer(H player) {
        }
    }
}
