// Stand-in for AndroidX Lifecycle process owner: its counters, flags and registry (R8 field names).
package androidx.lifecycle;

public class ProcessLifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    /** Started activities. */
    public int b;
    /** Resumed activities. */
    public int c;
    /** Pause sent. */
    public boolean d = true;
    /** Stop sent. */
    public boolean f = true;
    public final LifecycleRegistry h = new LifecycleRegistry();

    public Lifecycle getLifecycle() {
        return h;
    }

    public static ProcessLifecycleOwner get() {
        return INSTANCE;
    }
}
