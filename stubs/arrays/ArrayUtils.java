// Stand-in for Kotlin's array helpers (renamed arrays.ArrayUtils): whether an array holds a value.
package arrays;

import java.util.Objects;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static boolean contains(Object[] array, Object value) {
        for (Object item : array) {
            if (Objects.equals(item, value)) {
                return true;
            }
        }
        return false;
    }
}
