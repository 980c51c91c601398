// Stand-in for the Moloco SDK (R8-renamed native ad): its assets by id, in four groups.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead;

import java.util.Map;

public class C_2 {
    public Map<Integer, B_2> a;
    public Map<Integer, B_2> b;
    public Map<Integer, B_2> c;
    public Map<Integer, B_2> d;
}
