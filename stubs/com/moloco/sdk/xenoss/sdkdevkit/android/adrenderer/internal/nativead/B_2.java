// Stand-in for the Moloco SDK (R8-renamed native ad asset): its tracking URL (c) and its text (d).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead;

public class B_2 {
    public String c;
    public String d;
}
