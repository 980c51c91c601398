/*
 * Posts a prebuilt notification carried inside an alarm intent, but only when no game state exists
 * or the current state allows undo. Any exception while reading the extras is caught and logged
 * under the GS60 tag, so the receiver never throws.
 */
package com.renririo.freecell.solitaire;

import app.leaderboard.GameState;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.applovin.mediation.adapters.b_2;

public class GS60_Android_BroadcastReceiver
extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        GameState gameState;
        try {
            // A missing type extra makes getStringExtra return null, and calling equals on it
            // throws into the outer catch, which logs it.
            if (intent.getStringExtra("GS60_Intent_Type").equals("NotificationAlarm") && ((gameState = GS60_Android_Main.gameState) == null || gameState.canUndo)) {
                Notification notification = (Notification)intent.getParcelableExtra("GS60_Notification");
                // -999 is the default when no category extra is present; in that case nothing is
                // posted.
                int category = intent.getIntExtra("GS60_Notification_Category", -999);
                if (category != -999) {
                    try {
                        Context appContext = GS60_Android_Application.appContext;
                        // A SecurityException from posting is swallowed, so the notification is
                        // simply dropped.
                        new NotificationManagerCompat(appContext).c(notification, category);
                    }
                    catch (SecurityException securityException) {
                    }
                }
            }
            return;
        }
        catch (Exception exception) {
            String message = b_2.m(exception, new StringBuilder("(Notification?) Exception in BroadcastReceiver::onReceive(). "));
            GS60_Android_Application application = GS60_Android_Application.instance;
            Log.d("GS60", message);
            return;
        }
    }
}
