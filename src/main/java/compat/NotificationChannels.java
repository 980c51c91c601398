/*
 * create() builds the channel with a fixed id, the visible name FreeCell and default importance;
 * configure() sets the description and turns vibration on for the channel it is given.
 */
package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** Builds the game's notification channel (API 26+). */
public final class NotificationChannels {
    public static NotificationChannel create() {
        return new NotificationChannel("NotificationChannel_com.renririo.freecell.solitaire", "FreeCell", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void configure(NotificationChannel channel) {
        channel.setDescription("Reminders and news");
        channel.enableVibration(true);
    }
}
