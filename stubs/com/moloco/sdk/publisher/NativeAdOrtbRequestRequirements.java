// Stand-in for the Moloco SDK's native ad request requirements.
package com.moloco.sdk.publisher;

public final class NativeAdOrtbRequestRequirements {
    /** The requirements of one native ad request. */
    public static final class Requirements {
    }
}
