// Stand-in for Firebase Remote Config (renamed component, as the activity names it): gives the default remote config.
package config;

import remote.BoardLayout;

public final class ConfigRegistry {
    private final BoardLayout defaultConfig;

    public ConfigRegistry(BoardLayout defaultConfig) {
        this.defaultConfig = defaultConfig;
    }

    public BoardLayout defaultSettings() {
        return defaultConfig;
    }
}
