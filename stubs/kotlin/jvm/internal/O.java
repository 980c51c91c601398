// Stand-in for an R8-merged lambda in Kotlin's internals (kotlin.jvm.internal.O): file actions chosen by kind.
package kotlin.jvm.internal;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class O implements Function1<Object, Object> {
    private final Object captured;
    private final int kind;

    public O(Object captured, int kind) {
        this.captured = captured;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        if (kind == 3) {
            // Moves the file to the captured target path.
            return ((File) arg).renameTo((File) captured);
        }
        throw new IllegalArgumentException("Unknown lambda kind " + kind);
    }
}
