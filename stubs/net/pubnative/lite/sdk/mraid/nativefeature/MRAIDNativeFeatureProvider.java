// Stand-in for HyBid's MRAID native features: there is no ad here to act for.
package net.pubnative.lite.sdk.mraid.nativefeature;

public class MRAIDNativeFeatureProvider {
    public static void b(MRAIDNativeFeatureProvider provider, String url) {
    }}
