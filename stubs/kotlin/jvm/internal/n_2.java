// Stand-in for Kotlin's intrinsics (R8 name kotlin.jvm.internal.n_2): null-safe equality.
package kotlin.jvm.internal;

public final class n_2 {
    private n_2() {
    }

    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
