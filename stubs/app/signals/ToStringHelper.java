// Stand-in for an R8-merged SDK dispatcher (Guava MoreObjects.ToStringHelper): a class name and a chain of values.
package app.signals;

public class ToStringHelper {
    private final String className;
    /** The last value holder in the chain. */
    public Object tail;

    public ToStringHelper(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        return className + "{" + (tail == null ? "" : tail) + "}";
    }
}
