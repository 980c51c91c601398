// Stand-in for the Moloco SDK's remote config service: there is no config server here, so each config is its default.
package com.moloco.sdk.internal.services.config;

public final class ConfigService {
    public <T> T getConfig(Class<T> type, T defaultConfig) {
        return defaultConfig;
    }
}
