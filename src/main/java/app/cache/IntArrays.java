/*
 * Static int-array helpers: two guards that throw a NullPointerException on zero, a zero-filled
 * array factory and a 1-based sequence builder.
 */
package app.cache;

public abstract class IntArrays
{
    public static final int[] EMPTY_INTS = {};

    /**
     * For n 3 and n2 3 it returns true; for n 0 it throws whatever n2 is, since throwing null
     * raises NullPointerException.
     */
    public static boolean equalsOrThrow(int n, int n2) {
        if (n != 0) {
            return n == n2;
        }
        throw null;
    }

    public static int decrementOrThrow(int n) {
        if (n != 0) {
            return n - 1;
        }
        throw null;
    }

    /**
     * EMPTY_INTS has length 0, so nothing is copied and the result is n zeros; a negative n throws
     * NegativeArraySizeException.
     */
    public static int[] copyOf(int n) {
        final int[] array = new int[n];
        System.arraycopy(EMPTY_INTS, 0, array, 0, Math.min(n, EMPTY_INTS.length));
        return array;
    }

    /** The values 1 to count of an enum that R8 turned into ints. */
    public static int[] values(int count) {
        // Example: count 3 gives {1, 2, 3}; count 0 gives an empty array.
        final int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
