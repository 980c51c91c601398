// Stand-in for the Moloco SDK (R8-renamed mraid.u_2): the commands an MRAID ad takes.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

public enum u_2 {
    SkipOrClose
}
