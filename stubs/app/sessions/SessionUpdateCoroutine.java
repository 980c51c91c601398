// Stand-in for an R8-merged SDK dispatcher (Firebase sessions): the session update job, which records the extras it gets.
package app.sessions;

import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SessionUpdateCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String extras;
    public final Continuation<?> completion;

    public SessionUpdateCoroutine(String extras, Continuation<?> completion) {
        this.extras = extras;
        this.completion = completion;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Log.d("SessionLifecycleClient", "Session update with extras: " + extras);
        return Unit.INSTANCE;
    }
}
