// Stand-in for the Moloco SDK (R8-renamed nativead.y_2): an image asset of a native ad, with its URL (d).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead;

public class y_2 extends B_2 {
    public String d;
}
