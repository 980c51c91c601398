package pool;

/**
 * A block of scratch ints. SolitaireBoard makes its pool of them once, so play allocates none.
 */
public final class ScratchBlock {
    public final int[] data;

    public ScratchBlock(int size) {
        data = new int[size];
    }
}
