// Stand-in for an InMobi SDK internal (R8-renamed hd): its step a has nothing to do, since there is no ad here.
package com.inmobi.media;

public class hd {
    public static void a(com.inmobi.commons.core.configs.AdConfig.WebAssetCacheConfig config, hd target, android.content.Context context) {
    }}
