// Stand-in for Kotlin's continuation (renamed callbacks.ResumeCallback).
package callbacks;

import kotlin.coroutines.Continuation;

public interface ResumeCallback extends Continuation {
}
