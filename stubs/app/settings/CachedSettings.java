// Stand-in for Crashlytics' cached settings (R8-renamed app.settings.CachedSettings): when they expire, in milliseconds since the epoch.
package app.settings;

public final class CachedSettings {
    public final long expiresAt;

    public CachedSettings(long expiresAt) {
        this.expiresAt = expiresAt;
    }
}
