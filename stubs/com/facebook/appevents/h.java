// Stand-in for an R8-merged host class in the Facebook app-events package: the flush step, which has no network here.
package com.facebook.appevents;

public final class h {
    private h() {
    }

    /** Flushes queued app events for the given reason; nothing is sent. */
    public static void d(q_2 reason) {
    }
}
