// Stand-in for an image loader's lazy network call factory (R8-merged lambda loader.DefaultLazyInit): there is no network client here, so it makes none.
package loader;

import kotlin.jvm.functions.Function0;

public final class DefaultLazyInit implements Function0<Object> {
    public static final DefaultLazyInit INSTANCE = new DefaultLazyInit();

    @Override
    public Object invoke() {
        return null;
    }
}
