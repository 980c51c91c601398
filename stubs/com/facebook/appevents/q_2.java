// Stand-in for the Facebook app-events flush reason (R8-renamed).
package com.facebook.appevents;

public enum q_2 {
    EXPLICIT,
    TIMER,
    SESSION_CHANGE,
    PERSISTED_EVENTS,
    EVENT_THRESHOLD,
    EAGER_FLUSHING_EVENT
}
