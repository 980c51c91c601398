// Stand-in for the AppLovin MAX SDK: the user's consent and do-not-sell choices.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    private static boolean hasUserConsent;
    private static boolean doNotSell;

    private AppLovinPrivacySettings() {
    }

    public static synchronized void setHasUserConsent(boolean consent, Context context) {
        hasUserConsent = consent;
    }

    public static synchronized void setDoNotSell(boolean value, Context context) {
        doNotSell = value;
    }
}
