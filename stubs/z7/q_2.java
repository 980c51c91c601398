// Stand-in for Kotlin collection builders (R8-renamed z7.q_2).
package z7;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class q_2 {
    private q_2() {
    }

    /** A read-only list of the items. */
    public static <T> List<T> B(T[] items) {
        return ArraysKt.asList(items);
    }
}
