/*
 * Wraps a Java Class, returns it from a(), and bases equality and hash on that class alone.
 * getMembers always throws, and toString marks that reflection is not available.
 */
package kotlin.jvm.internal;

import java.util.Collection;

public final class v_2 implements e {
    public final Class b;

    @Override
    public final Class a() {
        return this.b;
    }

    @Override
    public final Collection getMembers() {
        // Every call throws L7.a_2, so callers cannot list members through this type.
        throw new L7.a_2(0);
    }

    public v_2(Class jClass) {
        this.b = jClass;
    }

    @Override
    public final boolean equals(Object other) {
        // Two wrappers are equal when n_2.a accepts their classes, and hashCode uses the same
        // class.
        return (other instanceof v_2) && n_2.a(this.b, ((v_2) other).b);
    }

    @Override
    public final int hashCode() {
        return this.b.hashCode();
    }

    @Override
    public final String toString() {
        return a().toString() + " (Kotlin reflection is not available)";
    }
}
