/*
 * Stateless value type: every EmptyValue equals every other instance, and each one hashes to 0.
 */
package sentinel;

public final class EmptyValue {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof EmptyValue;
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
