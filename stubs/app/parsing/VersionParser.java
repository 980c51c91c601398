// Stand-in for an R8-merged SDK dispatcher (Digital Turbine Ignite): reads the service's version reply.
package app.parsing;

import org.json.JSONObject;

import app.ignite.result.VersionResult;

public final class VersionParser {
    private VersionParser() {
    }

    public static VersionResult parse(JSONObject json) {
        String version = json.optString("version", "");
        return new VersionResult(!version.isEmpty(), version);
    }
}
