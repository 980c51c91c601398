// Stand-in for the Moloco SDK's analytics service: analytics are not sent anywhere here.
package com.moloco.sdk.internal.services.analytics;

import com.moloco.sdk.internal.services.events.EventRecorder;
import com.moloco.sdk.internal.services.events.EventSettings;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest;

public final class AnalyticsService {
    public AnalyticsService(PersistentHttpRequest request, EventRecorder recorder, EventSettings settings) {
    }
}
