// Stand-in for the Helpshift SDK's app helpers (renamed events.AppEventConverter): the notification service.
package events;

import android.app.NotificationManager;
import android.content.Context;

public final class AppEventConverter {
    private AppEventConverter() {
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
