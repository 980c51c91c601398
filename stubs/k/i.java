// Stand-in for Kotlin's continuation (R8-renamed k.i).
package k;

import kotlin.coroutines.Continuation;

public interface i<T> extends Continuation<T> {
}
