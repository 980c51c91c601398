// Stand-in for the Moloco SDK (R8-renamed vast.model.G_2): an iframe VAST resource, its URL (a.a).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model;

public final class G_2 extends I_2 {
    public F_2.Text a;
}
