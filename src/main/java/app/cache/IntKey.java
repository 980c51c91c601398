package app.cache;

import sync.PermitPool;
import sync.PermitPoolConfig;

/**
 * Key holding an index and a fresh PermitPool. Every IntKey equals every other and all share one
 * hash code, so a hash map keeps at most one of them.
 */
public final class IntKey {

    public final int index;
    public final PermitPool permits;

    /**
     * The second argument becomes index, while the first only sizes the PermitPool.
     */
    public IntKey(int key, int key2) {
        this.index = key2;
        // reading the field makes sure PermitPoolConfig is initialised
        int i = PermitPoolConfig.segmentSize;
        this.permits = new PermitPool(key, 0);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof IntKey;
    }

    @Override
    public final int hashCode() {
        return IntKey.class.hashCode();
    }
}
