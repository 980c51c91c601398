// Stand-in for the Moloco SDK (R8-renamed vast.model.n_2): the kinds of a static VAST resource.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model;

public enum n_2 {
    Image,
    JavaScript
}
