// Stand-in for Kotlin collection helpers (R8-renamed z7.D_2).
package z7;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class D_2 {
    private D_2() {
    }

    /** A new map with the entries of first and then second; second wins on equal keys. */
    public static <K, V> Map<K, V> F(Map<? extends K, ? extends V> first, Map<? extends K, ? extends V> second) {
        return MapsKt.plus(first, second);
    }
}
