// Stand-in for Firebase Remote Config (renamed component): gives the default remote config.
package remote;

public final class ConfigComponent {
    private final BoardLayout defaultConfig;

    public ConfigComponent(BoardLayout defaultConfig) {
        this.defaultConfig = defaultConfig;
    }

    public BoardLayout getDefault() {
        return defaultConfig;
    }
}
