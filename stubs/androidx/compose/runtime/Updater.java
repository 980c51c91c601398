// Stand-in for Jetpack Compose's node updater (R8 static a beside the real set): applies a value to the composer's current node.
package androidx.compose.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class Updater<T> {
    private final Composer composer;

    public Updater(Composer composer) {
        this.composer = composer;
    }

    public <V> void set(V value, Function2<? super T, ? super V, Unit> block) {
        a(block, (ComposerImpl) composer, value);
    }

    @SuppressWarnings("unchecked")
    public static void a(Function2 block, ComposerImpl composer, Object value) {
        if (composer.current() != null) {
            block.invoke(composer.current(), value);
        }
    }
}
