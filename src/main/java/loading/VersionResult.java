package loading;

/**
 * A source of assets: the APK's assets (fromAssets) or the app's files directory, and for an
 * archive its file name (path; null for plain files).
 */
public final class VersionResult {
    public final String path;
    public final boolean fromAssets;

    public VersionResult(String path, boolean fromAssets, int version) {
        this.path = path;
        this.fromAssets = fromAssets;
    }
}
