// Stand-in for the Facebook SDK's app settings store: settings come from the server, which this build has none of, so none are fetched.
package com.facebook.internal;

public final class FetchedAppSettingsManager {
    /** The settings the server gave for an app. */
    public static final class Settings {
        public int sessionTimeoutInSeconds;
    }

    private FetchedAppSettingsManager() {
    }

    public static Settings getAppSettingsWithoutQuery(String applicationId) {
        return null;
    }
}
