// Stand-in for a logging SDK's message targets (R8-renamed reporting.ErrorSource).
package reporting;

public enum ErrorSource {
    USER,
    MAINTAINER,
    TELEMETRY
}
