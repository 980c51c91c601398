// Stand-in for an immutable list (renamed collect.FrozenList).
package collect;

import java.util.AbstractList;

public final class FrozenList<E> extends AbstractList<E> {
    /**
     * Nothing in this stub ever sets this array, so get and size throw NullPointerException,
     * unlike a real immutable list.
     */
    private Object[] items;

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
