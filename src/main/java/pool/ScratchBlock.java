package pool;

/**
 * A block of scratch ints. SolitaireBoard makes its pool of them once; nothing reads a block, so
 * it holds no ints.
 */
public final class ScratchBlock {
    public ScratchBlock(int size) {
    }
}
