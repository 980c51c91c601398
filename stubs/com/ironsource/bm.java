// Stand-in for the ironSource SDK (R8-renamed bm): its step P has nothing to do, since there is no ad here.
package com.ironsource;

public class bm {
    public static void P(bm target, com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData data, com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder binder) {
    }}
