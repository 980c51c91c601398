// Stand-in for the Moloco SDK's app lifecycle tracker: the lifecycle it watches and the listener it tells.
package com.moloco.sdk.internal.services;

import androidx.lifecycle.Lifecycle;

public final class ApplicationLifecycleTracker {
    public ApplicationLifecycleTracker(Lifecycle lifecycle, SingleObserverBackgroundThenForegroundAnalyticsListener listener) {
    }
}
