// Stand-in for the ironSource SDK (R8-renamed a5): there are no impressions here, so b has nothing to tell.
package com.ironsource;

public class a5 {
    public static void b(a5 target, com.ironsource.mediationsdk.impressionData.ImpressionDataListener listener, com.ironsource.mediationsdk.impressionData.ImpressionData data) {
    }}
