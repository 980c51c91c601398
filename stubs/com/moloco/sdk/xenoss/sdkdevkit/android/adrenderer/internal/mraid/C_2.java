// Stand-in for the Moloco SDK (R8-renamed MRAID command): its name.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

public class C_2 {
    public String a;
}
