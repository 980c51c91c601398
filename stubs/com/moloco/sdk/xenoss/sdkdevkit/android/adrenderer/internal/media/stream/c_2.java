// Stand-in for the Moloco SDK (R8-renamed media stream state): three values that are cleared together.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

public class c_2 {
    public Object c;
    public Object d;
    public Object e;
}
