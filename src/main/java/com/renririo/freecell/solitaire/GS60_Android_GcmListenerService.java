/*
 * Handles incoming Firebase push messages. The data map is built from the raw bundle on first use,
 * then read for origin, title and body. Messages whose origin is helpshift go to a task queued
 * through c_2 and stop there; others become a notification that opens GS60_Android_Main, only when
 * both title and body are present.
 */
package com.renririo.freecell.solitaire;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import c5.c_2;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.moloco.sdk.internal.publisher.nativead.k_2;

import app.concurrent.TaskRunnable;

import java.util.Iterator;

public class GS60_Android_GcmListenerService
extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Bundle bundle = remoteMessage.b;
        // The filtered map is cached in remoteMessage.c, keeping only String values and dropping
        // keys with google. or gcm. prefixes, as well as from, message_type and collapse_key.
        if (remoteMessage.c == null) {
            ArrayMap arrayMap = new ArrayMap();
            Iterator iterator = bundle.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String)iterator.next();
                Object value = bundle.get(key);
                if (!(value instanceof String) || key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from") || key.equals("message_type") || key.equals("collapse_key")) continue;
                arrayMap.put(key, (String)value);
            }
            remoteMessage.c = arrayMap;
        }
        SimpleArrayMap data = remoteMessage.c;
        String origin = (String)data.getOrDefault("origin", null);
        String title = (String)data.getOrDefault("title", null);
        String body = (String)data.getOrDefault("body", null);
        if (origin != null && origin.equals("helpshift")) {
            // Helpshift messages return even when this check fails, so they never reach the
            // notification branch below.
            if (c_2.c() && data.d != 0) {
                k_2.o("Helpshift", "handlePush() is called.", null);
                c_2 instance = c_2.y;
                instance.q.K(new TaskRunnable(14, instance, data));
            }
            return;
        }
        // A message lacking either title or body produces no notification.
        if (body != null && title != null) {
            Intent intent = new Intent();
            // The whole original bundle, not just the filtered map, is attached to the launch
            // intent under gs60_push for the opened activity to read.
            intent.putExtras(bundle);
            Bundle extras = intent.getExtras();
            Context context = this.getApplicationContext();
            Intent launchIntent = new Intent(context, GS60_Android_Main.class).setAction("android.intent.action.VIEW").putExtra("gs60_push", extras);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "NotificationChannel_com.renririo.freecell.solitaire");
            builder.C.icon = 2131231213;
            builder.e = NotificationCompat.Builder.b(title);
            builder.f = NotificationCompat.Builder.b(body);
            // Flag 16 is the auto-cancel flag, so tapping the notification dismisses it.
            builder.e(16, true);
            // From API 23 the flags add immutability to update-current; older versions get
            // update-current alone.
            builder.g = PendingIntent.getActivity(context, 0, launchIntent, Build.VERSION.SDK_INT >= 23 ? 201326592 : 134217728);
            Notification notification = builder.a();
            try {
                Context appContext = GS60_Android_Application.appContext;
                // A SecurityException here is ignored, so a push that cannot be shown is dropped
                // quietly.
                new NotificationManagerCompat(appContext).c(notification, 16987);
            }
            catch (SecurityException securityException) {}
        }
    }
}
