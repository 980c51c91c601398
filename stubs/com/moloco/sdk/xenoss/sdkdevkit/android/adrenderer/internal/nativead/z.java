// Stand-in for the Moloco SDK (R8 name z) in its native ad package.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead;

public class z {
}
