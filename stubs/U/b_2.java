// Stand-in for a logging SDK's log targets (R8-renamed U.b_2).
package U;

public enum b_2 {
    MAINTAINER,
    TELEMETRY
}
