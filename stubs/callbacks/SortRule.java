// Stand-in for an R8-merged comparator (renamed callbacks.SortRule): the order chosen by kind; kind 16 sorts custom attributes by key.
package callbacks;

import java.util.Comparator;

import crashreport.KeyValue;

public final class SortRule implements Comparator<Object> {
    private final int kind;

    public SortRule(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 16) {
            return ((KeyValue) a).key.compareTo(((KeyValue) b).key);
        }
        throw new IllegalArgumentException("Unknown comparator kind " + kind);
    }
}
