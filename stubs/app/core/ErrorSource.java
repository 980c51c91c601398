// Stand-in for an R8-merged SDK dispatcher (monitoring SDK log target).
package app.core;

public enum ErrorSource {
    USER,
    MAINTAINER,
    TELEMETRY
}
