// Stand-in for InMobi's ad config: its web asset cache config.
package com.inmobi.commons.core.configs;

public class AdConfig {
    public static class WebAssetCacheConfig {
    }
}
