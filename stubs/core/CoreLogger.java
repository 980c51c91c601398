// Stand-in for a logging/monitoring SDK (renamed internal logger): the Logcat tag the SDK logs under.
package core;

public final class CoreLogger {
    public final String tag;

    public CoreLogger(String tag) {
        this.tag = tag;
    }
}
