// Stand-in for an R8-merged host class in the Unity Ads package (notification channel helpers for the support channel).
package com.unity3d.services.ads.video;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class a_2 {
    private static final String CHANNEL_ID = "In-app Support";

    private a_2() {
    }

    /** The default support channel, or null when it does not exist. */
    public static NotificationChannel c(NotificationManager manager) {
        return manager.getNotificationChannel(CHANNEL_ID);
    }

    /** A new default support channel. */
    public static NotificationChannel b() {
        return new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /** Sets the channel's description. */
    public static void m(NotificationChannel channel) {
        channel.setDescription("");
    }

    /** Deletes the default support channel. */
    public static void o(NotificationManager manager) {
        manager.deleteNotificationChannel(CHANNEL_ID);
    }

    /** Sets the builder's channel. */
    public static void l(Notification.Builder builder, String channelId) {
        builder.setChannelId(channelId);
    }
}
