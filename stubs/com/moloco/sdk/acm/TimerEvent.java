// Stand-in for the Moloco SDK's timer metric: metrics are not sent anywhere here, so its tags are not kept.
package com.moloco.sdk.acm;

public final class TimerEvent {
    public TimerEvent(String name) {
    }

    public TimerEvent withTag(String key, String value) {
        return this;
    }
}
