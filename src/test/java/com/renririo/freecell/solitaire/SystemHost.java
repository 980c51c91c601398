package com.renririo.freecell.solitaire;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The system's part beside the game's activity: it opens an activity that the game starts (when
 * the manifest declares it), delivers push messages to the manifest's push service as the push
 * server would, fires the alarms that are set, and lists the notifications posted.
 */
final class SystemHost {
    private final Set<Notification> seen = Collections.newSetFromMap(new IdentityHashMap<>());
    /** The activity that the game started and that is in front of it, or null. */
    ActivityController<? extends Activity> front;

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Opens the activity that the game last started, if any, in front of the game (which is
     * paused and stopped). Returns the intent, or null; an activity the manifest does not declare
     * is not opened.
     */
    Intent openStarted(GameHost host) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        ResolveInfo info = context().getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            System.out.println("   not declared in the manifest: " + intent.getComponent());
            return intent;
        }
        host.controller.pause().stop();
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            front = Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return intent;
    }

    /** Back on the activity in front: when it finishes, it closes and the game comes back. */
    void back(GameHost host) {
        front.get().onBackPressed();
        if (front.get().isFinishing()) {
            front.pause().stop().destroy();
            front = null;
            host.controller.restart().resume();
        }
    }

    /** The text that the activity in front shows. */
    String frontText() {
        StringBuilder text = new StringBuilder();
        collectText(front.get().getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text);
            }
        }
    }

    /**
     * Delivers a push message with these fields to the service that the manifest registers for
     * MESSAGING_EVENT, then waits for the support SDK's workers to finish what it queued.
     */
    static void push(Map<String, String> fields) throws Exception {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context().getPackageName());
        for (Map.Entry<String, String> field : fields.entrySet()) {
            intent.putExtra(field.getKey(), field.getValue());
        }
        ResolveInfo info = context().getPackageManager().resolveService(intent, 0);
        Class<? extends Service> type = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
        Robolectric.buildService(type, intent).create().startCommand(0, 1).destroy();
        c5.c_2 core = c5.c_2.y;
        if (core != null) {
            CountDownLatch done = new CountDownLatch(1);
            core.q.K(done::countDown);
            done.await(10, TimeUnit.SECONDS);
            core.supportNotifier.handler.submit(() -> { }).get(10, TimeUnit.SECONDS);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fires every alarm that is set, as its time had come; returns how many. */
    static int fireAlarms() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> due = new ArrayList<>(alarms.getScheduledAlarms());
        for (ShadowAlarmManager.ScheduledAlarm alarm : due) {
            alarms.fireAlarm(alarm);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return due.size();
    }

    /** The notifications posted since the last call, one line each. */
    List<String> newNotifications() {
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> lines = new ArrayList<>();
        for (StatusBarNotification posted : shadowOf(manager).getActiveNotifications()) {
            Notification notification = posted.getNotification();
            if (seen.add(notification)) {
                lines.add("id " + posted.getId() + (posted.getTag() == null ? "" : " tag " + posted.getTag()) + " icon "
                        + notification.icon + ": " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        return lines;
    }
}
