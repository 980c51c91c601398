// Stand-in for the Moloco SDK's app lifecycle analytics listener: analytics are not sent anywhere here.
package com.moloco.sdk.internal.services;

import com.moloco.sdk.internal.services.analytics.AnalyticsService;

public final class SingleObserverBackgroundThenForegroundAnalyticsListener {
    public SingleObserverBackgroundThenForegroundAnalyticsListener(AnalyticsService service, ProtoDataMapper mapper) {
    }
}
