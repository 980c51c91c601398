// Stand-in for Jetpack Compose's static composition local: no provider is ever set here, so it always holds its default.
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class StaticProvidableCompositionLocal<T> {
    private final Function0<? extends T> defaultFactory;

    public StaticProvidableCompositionLocal(Function0<? extends T> defaultFactory) {
        this.defaultFactory = defaultFactory;
    }

    public T getDefaultValue() {
        return defaultFactory.invoke();
    }
}
