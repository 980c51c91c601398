// Stand-in for an R8-merged SDK dispatcher (Digital Turbine Ignite): the service link and resolved version; the service is never bound here.
package app.ignite;

import app.ignite.result.VersionResult;

public class VersionResolver {
    /** The bound Ignite service. */
    public interface Service {
        String version() throws Exception;
    }

    public Service service;
    public VersionResult result;

    public boolean isAvailable() {
        return service != null;
    }
}
