// Stand-in for the Adjust SDK: the SDK configuration; with no attribution server its listeners are never called, so they are not kept.
package com.adjust.sdk;

import android.content.Context;

public final class AdjustConfig {
    private final String appToken;
    private final String environment;
    private LogLevel logLevel;

    /**
     * The context is dropped; the Adjust SDK keeps it.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * Ignored here; the Adjust SDK stores this id.
     */
    public void setFbAppId(String fbAppId) {
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
    }

    public void setOnEventTrackingSucceededListener(OnEventTrackingSucceededListener listener) {
    }

    public void setOnEventTrackingFailedListener(OnEventTrackingFailedListener listener) {
    }

    public void setOnSessionTrackingSucceededListener(OnSessionTrackingSucceededListener listener) {
    }

    public void setOnSessionTrackingFailedListener(OnSessionTrackingFailedListener listener) {
    }

    @Override
    public String toString() {
        return "AdjustConfig{" + appToken + ", " + environment + ", " + logLevel + "}";
    }
}
