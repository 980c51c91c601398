// Stand-in for the Moloco SDK (R8-renamed Function1 in the media stream package): a callback that gets one value.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

public interface VariantGame {
    Object invoke(Object value);
}
