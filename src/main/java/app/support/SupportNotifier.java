package app.support;

import platform.AppEventConverter;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.support.v4.media.g;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.amazon.aps.ads.util.adview.i;
import com.moloco.sdk.internal.publisher.M;
import com.moloco.sdk.internal.publisher.nativead.k_2;
import com.renririo.freecell.solitaire.GS60_Android_Application;

import java.lang.ref.WeakReference;

import executor.TaskExecutor;

import sdk.Sdk;

import storage.KeyValueStore;

import app.concurrent.TaskRunnable;

/**
 * Builds and posts a support notification that opens a given activity. The icon, large icon, sound
 * and channel come from config, with fallbacks to the app logo and a default channel.
 * notifyIfEnabled decides whether to do anything and hands the work to handler. A debug-mode run
 * goes through SupportRunnable type 0, which only informs the listener held in listenerRef.
 * Otherwise a task is queued only when the caller forces it or the stored preference allows it.
 */
public final class SupportNotifier {
    public TaskExecutor handler;
    public i config;
    public GS60_Android_Application app;
    public g info;
    public WeakReference listenerRef;
    public app.data.Repository repository;

    public static void showNotification(SupportNotifier supportNotifier, String str, Class<?> cls) {
        i supportConfig = supportNotifier.config;
        // Each of these ids is treated below as a resource id where 0 means none.
        int iconId = supportConfig.n("notificationIcon");
        int largeIconId = supportConfig.n("notificationLargeIcon");
        int soundId = supportConfig.n("notificationSoundId");
        String title = supportNotifier.info.q();
        // When M.r fails for the text, it is replaced by an empty string, so the body is never the
        // original value in that case.
        if (!M.r(str)) {
            str = "";
        }
        k_2.o("", "Creating Support notification :\n Title : ".concat(title), (Throwable) null);
        GS60_Android_Application application = supportNotifier.app;
        // Fallback icon: the app logo, or the app icon when the logo is 0.
        int logo = application.getApplicationInfo().logo;
        if (logo == 0) {
            logo = application.getApplicationInfo().icon;
        }
        // fall back to the app logo when the configured icon is missing
        if (iconId != 0) {
            try {
                // An id that no longer resolves throws NotFoundException, which also falls back to
                // the logo; for example a configured id of 0 goes straight to the logo without any
                // lookup.
                if (application.getResources().getResourceName(iconId) == null) {
                    iconId = logo;
                }
            } catch (Resources.NotFoundException e) {
                iconId = logo;
            }
        } else {
            iconId = logo;
        }
        Bitmap largeIcon = null;
        // The large icon is decoded only when its id resolves; otherwise the builder gets no large
        // icon and the notification posts without one.
        if (largeIconId != 0) {
            boolean found;
            try {
                found = application.getResources().getResourceName(largeIconId) != null;
            } catch (Resources.NotFoundException e) {
                found = false;
            }
            if (found) {
                largeIcon = BitmapFactory.decodeResource(application.getResources(), largeIconId);
            }
        }
        // The extras tell the target activity which mode to open in and that it was launched from
        // a notification.
        Intent intent = new Intent(application, cls);
        intent.putExtra("SERVICE_MODE", "WEBCHAT_SERVICE_FLAG");
        intent.putExtra("source", "notification");
        intent.setFlags(268435456);
        int sdkInt = Build.VERSION.SDK_INT;
        // Request code 50 is fixed, so every notification from here shares one PendingIntent slot
        // and the flags decide how it is reused; the second flag is added only from API 23 on.
        PendingIntent activity = PendingIntent.getActivity(application, 50, intent, 268435456 | (sdkInt < 23 ? 0 : 67108864));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(application, null);
        builder.C.icon = iconId;
        builder.c(title);
        builder.f = NotificationCompat.Builder.b(str);
        builder.g = activity;
        builder.e(16, true);
        if (largeIcon != null) {
            builder.f(largeIcon);
        }
        // A sound id of 0 yields no URI, so the first branch runs; the value passed to d depends
        // on whether a sound URI exists and whether the device can vibrate, giving four cases.
        Uri soundUri = UriUtil.resourceUri(application, soundId);
        if (soundUri == null) {
            if (AppEventConverter.canVibrate(application)) {
                builder.d(-1);
            } else {
                builder.d(5);
            }
        } else {
            builder.g(soundUri);
            if (AppEventConverter.canVibrate(application)) {
                builder.d(6);
            } else {
                builder.d(4);
            }
        }
        Notification builtNotification = builder.a();
        // On API 26 and above, and only when the app also targets 26 or higher, the built
        // notification is rebuilt through a recovered platform builder so that a channel id can be
        // attached.
        if (sdkInt >= 26) {
            int targetSdk = 0;
            try {
                // If reading the target SDK fails, targetSdk stays 0 and the channel step is
                // skipped, so the compat-built notification is posted as is.
                targetSdk = application.getApplicationInfo().targetSdkVersion;
            } catch (Exception e) {
                k_2.o("AppUtil", "Target SDK version not found", e);
            }
            if (targetSdk >= 26) {
                Notification.Builder recoveredBuilder = Notification.Builder.recoverBuilder(application, builtNotification);
                String channelId = ((KeyValueStore) supportConfig.c).getString("notificationChannelId");
                if (M.p(channelId)) {
                    // no channel configured: use the default support channel, creating it when absent
                    NotificationManager notificationManager = AppEventConverter.getNotificationManager(application);
                    if (notificationManager != null && com.unity3d.services.ads.video.a_2.c(notificationManager) == null) {
                        NotificationChannel channel = com.unity3d.services.ads.video.a_2.b();
                        com.unity3d.services.ads.video.a_2.m(channel);
                        // The channel sound is read again from config; with id 0 the channel is
                        // created without a custom sound.
                        Uri channelSound = UriUtil.resourceUri(application, supportConfig.n("notificationSoundId"));
                        if (channelSound != null) {
                            channel.setSound(channelSound, new AudioAttributes.Builder().build());
                        }
                        notificationManager.createNotificationChannel(channel);
                    }
                    channelId = "In-app Support";
                } else {
                    // With a configured channel id, the default-channel check runs only when a
                    // manager exists, and the configured id is then used unchanged.
                    NotificationManager notificationManager = AppEventConverter.getNotificationManager(application);
                    if (notificationManager != null && com.unity3d.services.ads.video.a_2.c(notificationManager) != null) {
                        com.unity3d.services.ads.video.a_2.o(notificationManager);
                    }
                }
                com.unity3d.services.ads.video.a_2.l(recoveredBuilder, channelId);
                builtNotification = recoveredBuilder.build();
            }
        }
        k_2.o("", "Notification built, trying to post now.", (Throwable) null);
        // Each early return below logs its reason and posts nothing.
        if (builtNotification == null) {
            k_2.o("AppUtil", "notification is null, not showing.", (Throwable) null);
            return;
        }
        NotificationManager manager = AppEventConverter.getNotificationManager(application);
        if (manager == null) {
            k_2.o("AppUtil", "NotificationManager is null, not showing.", (Throwable) null);
            return;
        }
        try {
            // Posting is gated on the user-level permission check, and any exception from it or
            // from notify is logged instead of thrown.
            boolean allowed = new NotificationManagerCompat(application).a();
            k_2.o("AppUtil", "areNotificationAllowed : " + allowed, (Throwable) null);
            if (allowed) {
                // The tag is built from the target class name and the id is fixed at 121, so a new
                // notification for the same class replaces the previous one while other classes
                // keep their own.
                String tag = "hsft_notification_tag_".concat(cls.getName());
                k_2.o("AppUtil", "Showing notification : Tag : " + tag, (Throwable) null);
                manager.notify(tag, 121, builtNotification);
            }
        } catch (Exception e2) {
            k_2.q("AppUtil", "Error showing notification", e2);
        }
    }

    /**
     * Debug mode takes precedence over opt-out: it always queues the listener callback and never
     * the notification task. Outside debug mode an opted-out SDK does nothing, and otherwise a
     * task is queued when z is true or the stored flag is true, the flag defaulting to false when
     * absent.
     */
    public final void notifyIfEnabled(String str, boolean z) {
        Sdk sdk = Sdk.instance;
        if (sdk.debugMode) {
            this.handler.submit(new SupportRunnable(this, 0));
        } else {
            if (sdk.optedOut) {
                return;
            }
            if (z || ((KeyValueStore) this.config.c).prefs.getBoolean("enable_inapp_notificaiton", false)) {
                this.handler.submit(new TaskRunnable((Object) this, false, (Object) str, 24));
            }
        }
    }
}
