// Stand-in for an image loader's empty component list (R8-renamed collections.EmptyItems).
package collections;

import java.util.Collections;
import java.util.List;

public final class EmptyItems {
    public static final List<Object> INSTANCE = Collections.emptyList();
}
