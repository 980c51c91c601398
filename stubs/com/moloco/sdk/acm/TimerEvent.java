// Stand-in for the Moloco SDK's timer metric: its name and tags.
package com.moloco.sdk.acm;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TimerEvent {
    public final String name;
    public final Map<String, String> tags = new LinkedHashMap<>();

    public TimerEvent(String name) {
        this.name = name;
    }

    public TimerEvent withTag(String key, String value) {
        tags.put(key, value);
        return this;
    }
}
