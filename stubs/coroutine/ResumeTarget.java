// Stand-in for Kotlin's continuation (renamed coroutine.ResumeTarget).
package coroutine;

import kotlin.coroutines.Continuation;

public interface ResumeTarget extends Continuation {
}
