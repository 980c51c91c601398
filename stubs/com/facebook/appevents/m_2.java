// Stand-in for the Facebook SDK (R8-renamed AppEventsLoggerImpl): app events are only logged; nothing is uploaded.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class m_2 {
    /** Log tag. */
    public static final String c = m_2.class.getName();

    public m_2(Context context, String applicationId) {
    }

    /** Logs an event. */
    public void e(Bundle parameters, String eventName) {
        Log.d(c, "event " + eventName + (parameters == null ? "" : " " + parameters));
    }

    /** Logs an event with a value to sum. */
    public void f(String eventName, double valueToSum, Bundle parameters) {
        Log.d(c, "event " + eventName + " " + valueToSum + (parameters == null ? "" : " " + parameters));
    }
}
