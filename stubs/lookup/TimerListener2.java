// Stand-in for kotlinx.serialization's platform switch (renamed lookup.TimerListener2): whether the per-class cache is used; not on Android.
package lookup;

public final class TimerListener2 {
    public static boolean active = false;

    private TimerListener2() {
    }
}
