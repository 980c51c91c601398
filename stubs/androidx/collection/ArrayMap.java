// Stand-in for AndroidX Collection: ArrayMap.
package androidx.collection;

public class ArrayMap<K, V> extends SimpleArrayMap<K, V> {
}
