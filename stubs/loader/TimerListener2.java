// Stand-in for an image loader (R8-renamed loader.TimerListener2): made from its context, defaults, lazy caches and call factory, components and options.
package loader;

import android.content.Context;
import kotlin.Lazy;

public final class TimerListener2 {
    public TimerListener2(Context context, Object defaults, Lazy<?> memoryCache, Lazy<?> diskCache, Lazy<?> callFactory, Components components, Object options) {
    }
}
