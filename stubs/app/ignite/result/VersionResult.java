// Stand-in for an R8-merged SDK dispatcher (Digital Turbine Ignite): whether the service is usable and its version.
package app.ignite.result;

public final class VersionResult {
    public final boolean supported;
    public final String version;

    public VersionResult(boolean supported, String version) {
        this.supported = supported;
        this.version = version;
    }
}
