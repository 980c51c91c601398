// Stand-in for AndroidX DataStore: a store of typed data.
package androidx.datastore.core;

public interface DataStore<T> {
}
