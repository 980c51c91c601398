// Stand-in for the Smaato SDK's rewarded ad notifications: j tells a listener of a request error (nothing to tell, since no ad is requested here); i hands the listener to a consumer.
package com.smaato.sdk.rewarded.viewmodel;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedRequestError;

public final class RewardedAdEventListenerNotifications {
    public EventListener listener;

    public static void j(EventListener listener, RewardedRequestError error) {
    }

    public static void i(RewardedAdEventListenerNotifications notifications, Consumer<EventListener> consumer) {
        if (notifications != null && notifications.listener != null && consumer != null) {
            consumer.accept(notifications.listener);
        }
    }
}
