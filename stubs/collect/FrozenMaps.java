// Stand-in for immutable map factories (renamed collect.FrozenMaps).
package collect;

public final class FrozenMaps {
    private FrozenMaps() {
    }

    public static <K, V> FrozenMapBuilder<K, V> builder() {
        return new FrozenMapBuilder<>();
    }
}
