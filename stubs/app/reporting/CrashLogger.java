// Stand-in for an R8-merged SDK dispatcher (crash logger): named boolean flags; nothing reads them here.
package app.reporting;

public class CrashLogger {
    public void setFlag(String key, boolean value) {
    }
}
