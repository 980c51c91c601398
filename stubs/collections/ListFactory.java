// Stand-in for the Kotlin runtime's list builder (R8-renamed collections.ListFactory).
package collections;

import java.util.Arrays;
import java.util.List;

public final class ListFactory {
    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return Arrays.asList(items);
    }
}
