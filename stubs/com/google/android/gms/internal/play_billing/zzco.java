// Stand-in for Google Play Billing internals: an immutable list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public final class zzco<E> extends AbstractList<E> {
    private static final zzco<Object> EMPTY = new zzco<>(new Object[0]);

    private final Object[] items;

    private zzco(Object[] items) {
        this.items = items;
    }

    /** The empty list. */
    @SuppressWarnings("unchecked")
    public static <E> zzco<E> zzl() {
        return (zzco<E>) EMPTY;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }

    /** An immutable copy of the given items. */
    @SuppressWarnings("unchecked")
    public static <E> zzco<E> zzk(Collection<? extends E> items) {
        return new zzco<>(items.toArray());
    }
}
