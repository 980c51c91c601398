// Stand-in for Kotlin's empty map (R8-renamed z7.y_2; field b: the map).
package z7;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class y_2 {
    public static final Map b = MapsKt.emptyMap();

    private y_2() {
    }
}
