// Stand-in for an R8-merged SDK dispatcher (Guava Ints.asList): a read-only list view of part of an int array.
package collect;

import java.util.AbstractList;

public final class IntArrayList extends AbstractList<Integer> {
    private final int[] array;
    private final int start;
    private final int end;

    public IntArrayList(int[] array, int start, int end) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    @Override
    public Integer get(int index) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size());
        }
        return array[start + index];
    }

    @Override
    public int size() {
        return end - start;
    }
}
