// Stand-in for a monitoring SDK's log targets (renamed app.logging.LogTarget).
package app.logging;

public enum LogTarget {
    USER,
    MAINTAINER,
    TELEMETRY
}
