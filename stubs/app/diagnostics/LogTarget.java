// Stand-in for an R8-merged SDK dispatcher (monitoring SDK log target).
package app.diagnostics;

public enum LogTarget {
    USER,
    MAINTAINER,
    TELEMETRY
}
