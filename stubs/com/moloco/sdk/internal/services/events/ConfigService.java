// Stand-in for the Moloco SDK's event config service: the config with the event URLs, empty here since there is no config server.
package com.moloco.sdk.internal.services.events;

public final class ConfigService {
    public final Config config = new Config();

    public static final class Config {
        public String backgroundEventUrl = "";
        public String foregroundEventUrl = "";
    }
}
