// Stand-in for a dependency injection provider (renamed inject.LazyRef).
package inject;

public interface LazyRef {
    Object get();
}
