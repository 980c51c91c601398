// Stand-in for kotlinx.coroutines' main dispatcher holder (R8-renamed dispatch.MainDispatcherHolder).
package dispatch;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class MainDispatcherHolder {
    public static final MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
}
