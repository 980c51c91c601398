// Stand-in for a Ktor client engine (R8-renamed a7.e): holds the engine's dispatcher context.
package a7;

import kotlin.coroutines.CoroutineContext;

public class e {
    /** The context the engine's requests run in. */
    public CoroutineContext b;
}
