// Stand-in for an R8-merged SDK dispatcher (Helpshift app utilities): vibration support and the notification manager.
package platform;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Vibrator;

public final class AppEventConverter {
    private AppEventConverter() {
    }

    /** True when the app may vibrate and the device has a vibrator. */
    public static boolean canVibrate(Context context) {
        if (context.checkCallingOrSelfPermission("android.permission.VIBRATE") != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        return vibrator != null && vibrator.hasVibrator();
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
