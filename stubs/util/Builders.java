// Stand-in for an SDK's builder helpers (R8-renamed util.Builders): the content of a native image asset, and a lazy value made by a function.
package util;

import callbacks.ContextViewFactory;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.y_2;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class Builders {
    public static Object nativeContent(y_2 asset, ContextViewFactory factory) {
        return factory.invoke(asset.d);
    }

    public static <T> Lazy<T> lazyValue(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }
}
