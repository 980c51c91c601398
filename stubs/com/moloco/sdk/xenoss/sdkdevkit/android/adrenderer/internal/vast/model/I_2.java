// Stand-in for the Moloco SDK (R8-renamed vast.model.I_2): a VAST companion resource.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model;

public abstract class I_2 {
}
