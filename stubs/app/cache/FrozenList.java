// Stand-in for an immutable list (R8-renamed app.cache.FrozenList): copyOf makes one from a list.
package app.cache;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class FrozenList extends AbstractList<Object> {
    private final List<Object> items;

    private FrozenList(List<?> items) {
        this.items = new ArrayList<>(items);
    }

    public static FrozenList copyOf(List<?> items) {
        return new FrozenList(items);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
