// Stand-in for an R8-merged SDK dispatcher (monitoring SDK batch id): the batch file path.
package app.cache;

public final class CachePath {
    public final String path;

    public CachePath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CachePath && path.equals(((CachePath) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
