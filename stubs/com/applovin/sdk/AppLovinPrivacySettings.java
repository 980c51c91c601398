// Stand-in for the AppLovin MAX SDK: the user's consent and do-not-sell choices; with no ad network to pass them to, they are not kept.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean consent, Context context) {
    }

    public static void setDoNotSell(boolean value, Context context) {
    }
}
