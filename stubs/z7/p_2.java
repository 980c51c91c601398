// Stand-in for Kotlin's collection helpers (R8 name z7.p_2): a sorted copy.
package z7;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class p_2 {
    private p_2() {
    }

    public static List n0(Comparator comparator, Iterable items) {
        List list = new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        list.sort(comparator);
        return list;
    }
}
