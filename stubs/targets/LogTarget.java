// Stand-in for a logging/monitoring SDK (renamed): who an internal message is for.
package targets;

public enum LogTarget {
    USER, MAINTAINER
}
