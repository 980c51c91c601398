// Stand-in for a logging SDK's log targets (renamed diagnostics.ErrorSource).
package diagnostics;

public enum ErrorSource {
    USER,
    MAINTAINER
}
