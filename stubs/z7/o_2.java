// Stand-in for Kotlin collection builders (R8-renamed z7.o_2).
package z7;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class o_2 {
    private o_2() {
    }

    /** A read-only list of the items. */
    public static <T> List<T> v(T[] items) {
        return ArraysKt.asList(items);
    }
}
