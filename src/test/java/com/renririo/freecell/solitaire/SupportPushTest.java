/*
 * Runs support chat, push handling and the local reminder from a first-launch home, checking
 * results through Robolectric's notification manager shadow and the SystemHost helpers for
 * activities, pushes and alarms. text() turns a notification extra into a String or null for
 * comparison. The reminder test depends on its order: running, then paused and stopped, then
 * restarted and resumed, then Notifications off, since each step changes what a fired alarm does.
 */
package com.renririo.freecell.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.sdk.Sdk;

import com.amazon.aps.ads.util.adview.i;
import com.helpshift.activities.HSMainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/** Support chat, push messages and the local reminder, each from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class SupportPushTest {
    /**
     * Clears the static game state so each test starts the game anew.
     */
    @After
    public void forgetGame() {
        GS60_Android_Main.gameState = null;
    }

    /** From the first launch through its round to home. */
    private static GameHost home() {
        GameHost host = GameHost.firstLaunchHome(false);
        return host;
    }

    /**
     * Shadows the notification manager of SystemHost's context so tests can count posted
     * notifications and look them up by id or by tag and id.
     */
    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) SystemHost.context().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Null when the key is missing; otherwise toString, since the extra may be a styled
     * CharSequence that would not equal a String.
     */
    private static String text(Notification notification, String key) {
        CharSequence text = notification.extras.getCharSequence(key);
        return text == null ? null : text.toString();
    }

    @Test
    public void contactSupportOpensTheSupportActivityWithTheStoredConfigAndBackReturns() throws Exception {
        GameHost host = home();
        SystemHost system = new SystemHost();
        host.tapArea(17107);
        host.frames(30);
        host.tapArea(18006);
        host.frames(10);
        host.tapArea(18003);
        Intent intent = system.openStarted(host);
        assertEquals(HSMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("api", intent.getStringExtra("source"));
        // the manifest declares it, so it opens in front of the game
        assertTrue(system.front.get() instanceof HSMainActivity);
        JSONObject config = new JSONObject(((i) Sdk.instance.components.prefs).read("config"));
        assertEquals("0", config.getJSONObject("cifs").getString("entry"));
        assertTrue(config.has("enableLogging"));
        // Back closes the support activity, leaving nothing in front, and a few frames later the
        // game's menu shows again.
        system.back(host);
        assertNull(system.front);
        host.frames(10);
        assertEquals("MainMenuScreen", GameHost.screen());
    }

    @Test
    public void aPushPostsItsNotificationAndASupportPushRunsToItsNotification() throws Exception {
        home();
        Map<String, String> message = new LinkedHashMap<>();
        message.put("title", "Daily deal");
        SystemHost.push(message);
        // without a body nothing is posted
        assertEquals(0, notifications().size());
        message.put("body", "A new deal waits");
        SystemHost.push(message);
        // The same map, now with a body, posts; its title and body land in EXTRA_TITLE and
        // EXTRA_TEXT.
        Notification posted = notifications().getNotification(16987);
        assertEquals("Daily deal", text(posted, Notification.EXTRA_TITLE));
        assertEquals("A new deal waits", text(posted, Notification.EXTRA_TEXT));
        assertEquals(2131231213, posted.icon);

        Map<String, String> support = new LinkedHashMap<>();
        // With origin "helpshift" the push takes the support path, which posts under its own tag
        // and id and raises push_unread_count to 1.
        support.put("origin", "helpshift");
        support.put("alert", "An agent replied");
        SystemHost.push(support);
        Notification reply = notifications().getNotification("hsft_notification_tag_" + HSMainActivity.class.getName(), 121);
        assertNotNull(reply);
        assertEquals("An agent replied", text(reply, Notification.EXTRA_TEXT));
        assertEquals(1, Sdk.instance.settings.get(0, "push_unread_count"));
    }

    @Test
    public void theReminderPostsWhenTheGameIsPausedNotWhileItRunsNorWithNotificationsOff() {
        GameHost host = home();
        // while the game runs, the alarm posts nothing
        assertEquals(1, SystemHost.fireAlarms());
        assertEquals(0, notifications().size());
        host.tapArea(17107);
        host.frames(30);
        host.back();
        host.frames(30);
        // Pausing and stopping the activity is what lets the same alarm post the reminder under id
        // 1001.
        host.controller.pause().stop();
        assertEquals(1, SystemHost.fireAlarms());
        Notification reminder = notifications().getNotification(1001);
        assertEquals("Your cards are waiting! Come back for another game.", text(reminder, Notification.EXTRA_TEXT));
        assertEquals(2131231213, reminder.icon);
        host.controller.restart().resume();
        host.frames(10);
        // Notifications off in the settings: home takes the reminder back
        host.tapArea(17107);
        host.frames(30);
        host.tapArea(1062);
        host.frames(5);
        host.back();
        host.frames(30);
        assertEquals("HomeScreen", GameHost.screen());
        // With Notifications off, stopping leaves no alarm registered, so firing returns 0 instead
        // of posting.
        host.controller.pause().stop();
        assertEquals(0, SystemHost.fireAlarms());
    }
}
