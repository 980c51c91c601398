// Stand-in for Kotlin's suspend-function frame (renamed frames.SuspendFrame): hands on to continuation.SuspendFrame.
package frames;

import kotlin.coroutines.Continuation;

public abstract class SuspendFrame extends continuation.SuspendFrame {
    public SuspendFrame(Continuation completion) {
        super(completion);
    }
}
