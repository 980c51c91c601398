// Stand-in for kotlinx.coroutines (R8-renamed W7.C_2): a coroutine context element that names the coroutine.
package W7;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class C_2 extends AbstractCoroutineContextElement {
    public static final CoroutineContext.Key<C_2> KEY = new CoroutineContext.Key<C_2>() {
    };

    private final String name;

    public C_2(String name) {
        super(KEY);
        this.name = name;
    }

    @Override
    public String toString() {
        return "CoroutineName(" + name + ")";
    }
}
