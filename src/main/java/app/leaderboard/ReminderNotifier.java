package app.leaderboard;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.dispatch.Brush;
import com.renririo.freecell.solitaire.GS60_Android_BroadcastReceiver;
import com.renririo.freecell.solitaire.GS60_Android_Main;

/**
 * The reminder notification (gameState.notifier): one local notification, scheduled through the
 * activity (GS60_Android_Main.scheduleNotification sets an alarm) and posted by
 * GS60_Android_BroadcastReceiver when it fires while the game is in the background.
 */
public final class ReminderNotifier {
    /** The notification's id; its alarm's request code is ID + 1000, as scheduleNotification makes it. */
    public static final int ID = 1;

    /** Schedules text to show delaySeconds from now (at least 300 s), in place of a pending one. */
    public final void schedule(String text, int delaySeconds) {
        cancel();
        Brush notice = GS60_Android_Main.createNotice(text);
        if (notice != null) {
            GS60_Android_Main.setNotificationDelay(notice, delaySeconds);
            GS60_Android_Main.scheduleNotification(notice, ID);
        }
    }

    /** Takes back the pending reminder, if there is one: its alarm is cancelled. */
    public final void cancel() {
        GS60_Android_Main main = GS60_Android_Main.instance;
        if (main == null) {
            return;
        }
        // The intent and flags scheduleNotification uses, with FLAG_NO_CREATE: null when no
        // reminder is pending.
        int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_ONE_SHOT;
        PendingIntent pending = PendingIntent.getBroadcast(main, ID + 1000,
                new Intent(main, GS60_Android_BroadcastReceiver.class), flags | PendingIntent.FLAG_NO_CREATE);
        if (pending != null) {
            ((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).cancel(pending);
            pending.cancel();
        }
    }
}
