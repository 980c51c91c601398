// Stand-in for the Moloco SDK (R8-renamed vast.render.dec.c_2): a VAST ad's decoration view and its click actions (m).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h;

public class c_2 {
    public h.Actions m;
}
