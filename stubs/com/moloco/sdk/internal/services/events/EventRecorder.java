// Stand-in for the Moloco SDK's event recorder: builds an event URL, the given URL with the event and its timeout as query values.
package com.moloco.sdk.internal.services.events;

import android.net.Uri;

public final class EventRecorder {
    public String buildEventUrl(long timeoutMillis, Object event, String url) {
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("event", String.valueOf(event))
                .appendQueryParameter("timeout", String.valueOf(timeoutMillis))
                .build().toString();
    }
}
