// Stand-in for an R8-merged SDK dispatcher (Helpshift SDK core): the shared instance with debug and opt-out flags, its storage, migration log store and network monitor.
package sdk;

public class Sdk {
    public static Sdk instance = new Sdk();

    public boolean debugMode;
    public boolean optedOut;
    public config.SdkSettings store;
    public migration.LogStore logStore;
    public NetworkMonitor networkMonitor;

    /** Tells whether the device is online. */
    public interface NetworkMonitor {
        boolean isOnline();
    }
}
