// Stand-in for Firebase's library version component (R8-renamed info.AppInstallInfo): a library name and its version.
package info;

public final class AppInstallInfo {
    public final String name;
    public final String version;

    public AppInstallInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
