// Stand-in for the Adjust SDK: the SDK configuration, with its listeners.
package com.adjust.sdk;

import android.content.Context;

public final class AdjustConfig {
    private final String appToken;
    private final String environment;
    private LogLevel logLevel;
    private String fbAppId;
    private OnAttributionChangedListener attributionChangedListener;
    private OnEventTrackingSucceededListener eventSucceededListener;
    private OnEventTrackingFailedListener eventFailedListener;
    private OnSessionTrackingSucceededListener sessionSucceededListener;
    private OnSessionTrackingFailedListener sessionFailedListener;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setFbAppId(String fbAppId) {
        this.fbAppId = fbAppId;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.attributionChangedListener = listener;
    }

    public void setOnEventTrackingSucceededListener(OnEventTrackingSucceededListener listener) {
        this.eventSucceededListener = listener;
    }

    public void setOnEventTrackingFailedListener(OnEventTrackingFailedListener listener) {
        this.eventFailedListener = listener;
    }

    public void setOnSessionTrackingSucceededListener(OnSessionTrackingSucceededListener listener) {
        this.sessionSucceededListener = listener;
    }

    public void setOnSessionTrackingFailedListener(OnSessionTrackingFailedListener listener) {
        this.sessionFailedListener = listener;
    }

    @Override
    public String toString() {
        return "AdjustConfig{" + appToken + ", " + environment + ", " + logLevel + "}";
    }
}
