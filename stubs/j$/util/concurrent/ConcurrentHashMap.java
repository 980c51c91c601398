// Stand-in for Android desugar_jdk_libs (j$): the java.util.concurrent map under the j$ name.
package j$.util.concurrent;

public class ConcurrentHashMap<K, V> extends java.util.concurrent.ConcurrentHashMap<K, V> {
    public ConcurrentHashMap() {
        super();
    }
}
