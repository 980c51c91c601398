// Stand-in for the Moloco SDK's client metrics: metrics are not sent anywhere here.
package com.moloco.sdk.acm;

public final class ClientMetrics {
    public static TimerEvent startTimerEvent(String name) {
        return new TimerEvent(name);
    }

    public static void recordTimerEvent(TimerEvent event) {
    }
}
