// Stand-in for AndroidX Core: NotificationCompat's builder and big-text style (R8 names), building a framework Notification.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class NotificationCompat {

    public abstract static class Style {
        abstract void apply(Notification.Builder builder);
    }

    public static class BigTextStyle extends Style {
        /** The big text. */
        public CharSequence b;

        @Override
        void apply(Notification.Builder builder) {
            builder.setStyle(new Notification.BigTextStyle().bigText(b));
        }
    }

    public static class Builder {
        private final Context context;
        private final String channelId;
        private Style style;
        /** Content title. */
        public CharSequence e;
        /** Content text. */
        public CharSequence f;
        /** Content intent. */
        public PendingIntent g;
        /** Priority. */
        public int x;
        /** Whether the when time is shown. */
        public boolean s;
        /** The notification under construction: icon, when, defaults and flags are set on it. */
        public final Notification C = new Notification();

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            C.when = System.currentTimeMillis();
        }

        /** Caps a text at 5120 characters. */
        public static CharSequence b(CharSequence text) {
            if (text != null && text.length() > 5120) {
                return text.subSequence(0, 5120);
            }
            return text;
        }

        /** Sets the default sound, vibration and lights. */
        public void d(int defaults) {
            C.defaults = defaults;
            if ((defaults & Notification.DEFAULT_LIGHTS) != 0) {
                C.flags |= Notification.FLAG_SHOW_LIGHTS;
            }
        }

        /** Sets or clears a notification flag. */
        public void e(int mask, boolean value) {
            if (value) {
                C.flags |= mask;
            } else {
                C.flags &= ~mask;
            }
        }

        /** Sets the content title. */
        public void c(CharSequence title) {
            e = b(title);
        }

        /** Sets the large icon on the notification. */
        public void f(android.graphics.Bitmap icon) {
            C.largeIcon = icon;
        }

        /** Sets the sound on the notification. */
        public void g(android.net.Uri sound) {
            C.sound = sound;
            C.audioStreamType = -1;
        }

        /** Sets the style. */
        public void h(Style style) {
            this.style = style;
        }

        /** Builds the notification. */
        public Notification a() {
            Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                    ? new Notification.Builder(context, channelId)
                    : new Notification.Builder(context);
            builder.setWhen(C.when)
                    .setShowWhen(s)
                    .setSmallIcon(C.icon)
                    .setContentTitle(e)
                    .setContentText(f)
                    .setContentIntent(g)
                    .setPriority(x)
                    .setDefaults(C.defaults);
            if (style != null) {
                style.apply(builder);
            }
            Notification notification = builder.build();
            notification.flags |= C.flags;
            return notification;
        }
    }
}
