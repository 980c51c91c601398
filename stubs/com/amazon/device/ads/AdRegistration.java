// Stand-in for Amazon Publisher Services (DTB): SDK registration and settings; with no bid server the settings are not kept, and noFill is the host's setting that makes every bid answer no fill.
package com.amazon.device.ads;

import android.content.Context;

public final class AdRegistration {
    /** The host's setting: when set, every bid request answers no fill instead of a bid. */
    public static boolean noFill;

    private static AdRegistration instance;

    public static synchronized AdRegistration getInstance(String appKey, Context context) {
        if (instance == null) {
            instance = new AdRegistration();
        }
        return instance;
    }

    public static void setAdNetworkInfo(DTBAdNetworkInfo info) {
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
    }
}
