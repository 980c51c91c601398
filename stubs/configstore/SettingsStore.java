// Stand-in for a remote config's value store (renamed configstore.SettingsStore).
package configstore;

public interface SettingsStore {
    /** The stored values, or null when there are none. */
    SettingsResult current();
}
