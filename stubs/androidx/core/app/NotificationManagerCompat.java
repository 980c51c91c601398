// Stand-in for AndroidX Core: NotificationManagerCompat (R8 names) over the framework NotificationManager.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public final class NotificationManagerCompat {
    private final NotificationManager manager;

    public NotificationManagerCompat(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Creates a notification channel (API 26+). */
    public void b(NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(channel);
        }
    }

    /** Posts a notification under the given id. */
    public void c(Notification notification, int id) {
        manager.notify(null, id, notification);
    }

    /** Whether the app may post notifications. */
    public boolean a() {
        return manager.areNotificationsEnabled();
    }
}
