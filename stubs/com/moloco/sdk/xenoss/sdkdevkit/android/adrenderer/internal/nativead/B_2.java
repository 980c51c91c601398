// Stand-in for the Moloco SDK (R8-renamed native ad asset).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead;

public class B_2 {
}
