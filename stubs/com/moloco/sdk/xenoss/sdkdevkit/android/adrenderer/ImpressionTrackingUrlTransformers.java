// Stand-in for the Moloco SDK's impression tracking URL transformers.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

public enum ImpressionTrackingUrlTransformers {
    DEFAULT
}
